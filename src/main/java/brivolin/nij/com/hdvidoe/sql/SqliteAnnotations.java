/*
 * Holds field markers kept at runtime so Method can find them by reflection when building column
 * definitions. Primary and Unique add constraints. AutoIncrement takes effect only together with
 * Primary.
 */
package brivolin.nij.com.hdvidoe.sql;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class SqliteAnnotations {
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface AutoIncrement {
    }

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Last {
    }

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Nullable {
        // Only an explicit false makes Method add NOT NULL. The default keeps the column nullable.
        public boolean isNullable() default  true;
    }

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Primary {
    }

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Unique {
    }
}
