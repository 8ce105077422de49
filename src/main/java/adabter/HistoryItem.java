package adabter;

/**
 * A row of the search bar's suggestions: what it shows and the address it opens.
 */
public class HistoryItem {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
