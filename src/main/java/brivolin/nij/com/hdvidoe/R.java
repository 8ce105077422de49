package brivolin.nij.com.hdvidoe;

public final class R {
    /**
     * Constant arrays of attribute ids; the entries are fixed ints, not looked up at runtime.
     */
    public static final class styleable {
        public static final int[] DoubleTapPlayerView = {2130968939};
        public static final int[] RelativeTimeTextView = {2130969852, 2130969857, 2130969858};
        public static final int[] YouTubeOverlay = {2130970231, 2130970232, 2130970233, 2130970234, 2130970235, 2130970236, 2130970237, 2130970238, 2130970239};
    }
}
