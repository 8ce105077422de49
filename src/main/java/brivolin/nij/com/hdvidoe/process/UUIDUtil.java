package brivolin.nij.com.hdvidoe.process;

import java.util.UUID;

public class UUIDUtil {
    /**
     * A unique token that is safe in a file name.
     */
    public static String genUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
