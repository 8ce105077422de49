package brivolin.nij.com.hdvidoe.Database;

/**
 * One row of the BOOKMARKS or HISTORY table: a page title, its URL and the time it was saved.
 */
public class Record {

    private String title;
    private String url;
    private long time;

    public Record() {
    }

    public Record(String title, String url, long time) {
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
