package brivolin.nij.com.hdvidoe.View;

/**
 * One bookmark of the home grid (table GRID): title, URL, thumbnail file name and place.
 */
public class GridItem {

    private String title;
    private String url;
    private String filename;
    private int ordinal;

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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }
}
