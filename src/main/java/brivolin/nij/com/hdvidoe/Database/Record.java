package brivolin.nij.com.hdvidoe.Database;

/**
 * One row of the BOOKMARKS or HISTORY table: a page title, its URL and the time it was saved.
 */
public class Record {

    private String title;
    private String url;
    private long time;

    public Record(String title, String url, long time) {
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return url;
    }

    public long getTime() {
        return time;
    }
}
