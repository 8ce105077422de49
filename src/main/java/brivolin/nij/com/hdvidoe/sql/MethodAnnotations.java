/*
 * Holds the Exclude marker. Method treats a field carrying it as excluded, and does the same for
 * every static or synthetic field.
 */
package brivolin.nij.com.hdvidoe.sql;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class MethodAnnotations {
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Exclude {
    }
}
