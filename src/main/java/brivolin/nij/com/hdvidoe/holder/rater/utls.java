package brivolin.nij.com.hdvidoe.holder.rater;

import java.util.Locale;

import brivolin.nij.com.hdvidoe.holder.interfaces.DownlodItem;

/**
 * Holds the one downloads adapter the Downloads tab and the browser share.
 */
public class utls {
    public static DownlodItem downloadAdapter;

    /**
     * Sizes in steps of 1024, e.g. 1536 gives "1.5 KB".
     */
    public static String formatSizeBinary(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.1f %s", value, units[unit]);
    }
}
