package brivolin.nij.com.hdvidoe.holder.interfaces;

/**
 * The title of the last video report.
 */
public class Ajax {
    public static String title = "";
}
