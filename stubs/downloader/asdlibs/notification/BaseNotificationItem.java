// Stand-in for the unavailable downloader library (downloader.asdlibs): one download's notification.
package downloader.asdlibs.notification;

public abstract class BaseNotificationItem {
    private final int id;
    protected final String title;
    protected final String desc;

    public BaseNotificationItem(int id, String title, String desc) {
        this.id = id;
        this.title = title;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    /** Posts the notification; an ongoing one shows its progress bar. */
    public abstract void update(String text, int percent, boolean indeterminate, boolean ongoing);
}
