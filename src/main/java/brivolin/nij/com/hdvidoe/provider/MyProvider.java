/*
 * Serves search suggestions to the platform search framework. query checks the incoming URI
 * against a shared static matcher. For a suggestion URI with non-blank text, it lowercases the
 * text, fetches completion hints over HTTP and turns the JSON reply into a MatrixCursor of
 * suggestion rows. Blank text falls back to the recent-queries table kept by
 * SearchRecentSuggestionsProvider, which the constructor binds to AUTHORITY through
 * setupSuggestions. getType maps the same matcher codes to MIME types.
 */
package brivolin.nij.com.hdvidoe.provider;

import android.app.SearchManager;
import android.content.SearchRecentSuggestionsProvider;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import brivolin.nij.com.hdvideo.R;

import org.json.JSONArray;
import org.json.JSONException;

public class MyProvider extends SearchRecentSuggestionsProvider {
    /**
     * Used both by setupSuggestions and as the authority in every matcher pattern, so a URI with
     * any other authority maps to NO_MATCH.
     */
    public static String AUTHORITY = "brivolin.nij.com.hdvidoe.provider";

    /**
     * DATABASE_MODE_QUERIES makes the parent store and return only the query text for each saved
     * search.
     */
    private static final int MODE = DATABASE_MODE_QUERIES;
    /**
     * Matcher codes 0 and 1 are taken by the dictionary paths, so the suggestion codes start at 2.
     */
    private static final int SEARCH_SUGGEST = 2;
    private static final int SHORTCUT_REFRESH = 3;
/**
 * Static fields initialise in textual order, so AUTHORITY is already set when buildUriMatcher
 * reads it here.
 */
private static final UriMatcher sURIMatcher = buildUriMatcher();
    public MyProvider(){
        setupSuggestions(AUTHORITY,MODE);
    }
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(AUTHORITY,SearchManager.SUGGEST_URI_PATH_QUERY,SEARCH_SUGGEST);
        matcher.addURI(
                AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, SHORTCUT_REFRESH);
        matcher.addURI(
                AUTHORITY,
                SearchManager.SUGGEST_URI_PATH_QUERY + "/*",
                SEARCH_SUGGEST);
        matcher.addURI(
                AUTHORITY,
                SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*",
                SHORTCUT_REFRESH);
        matcher.addURI(AUTHORITY,"dictionary",0);
        matcher.addURI(AUTHORITY,"dictionary/#",1);
        return matcher;
    }
    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int i =  sURIMatcher.match(uri);
        // Only SEARCH_SUGGEST is answered; shortcut and dictionary URIs reach default and throw.
        switch (i){
            case SEARCH_SUGGEST:

                if (selectionArgs == null) {
                    throw new IllegalArgumentException(
                            "selectionArgs must be provided for the Uri: " + uri);
                }
                else {
                    // An empty array or a first argument that trims to nothing, such as {"  "}, is
                    // answered from the parent's saved recent queries instead of the network.
                    if (selectionArgs == null || selectionArgs.length == 0 || selectionArgs[0].trim().length() == 0) {
                        return super.query(uri,projection,selection,selectionArgs,sortOrder);
                    } else {
                        return getSuggestions(selectionArgs[0]);
                    }
                }
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

    }

    private Cursor getSuggestions(String query) {

        // Lowercasing first means "Cat" and "cat" request the same hints.
        String lowerCase = query.toLowerCase();
        // The projection has five columns, but autocomplete fills only the first four. The format
        // column stays null in every row.
        return  autocomplete(lowerCase,
                new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_ICON_1, "search_suggest_query",SearchManager.SUGGEST_COLUMN_FORMAT});
    }

    @Override
    public String getType(Uri uri) {
        int i =  sURIMatcher.match(uri);
        switch (i){
            case 0:
                return "vnd.android.cursor.dir/vnd.example.android.mavo";
            case 1:
                return "vnd.android.cursor.item/vnd.example.android.mavo";
            case SEARCH_SUGGEST:
                return SearchManager.SUGGEST_MIME_TYPE;
            case SHORTCUT_REFRESH:
                return SearchManager.SHORTCUT_MIME_TYPE;

            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }
    /**
     * Reads the whole reply in 1024-character chunks and disconnects in finally whether or not
     * reading succeeded. If the URL or I/O fails, content stays empty. The JSON parse below then
     * throws, and the method returns null.
     */
    private MatrixCursor autocomplete(String s, String[] projection) {
        StringBuilder content = new StringBuilder();

        HttpURLConnection urlConnection = null;
        try {
            // The text is URL-encoded as UTF-8, so "hd video" is sent as q=hd+video.
            StringBuilder url = new StringBuilder("http://suggestqueries.google.com/complete/search?client=firefox&ds=yt&q=" + URLEncoder.encode(s, "utf8"));
            URL newURL = new URL(url.toString());
            urlConnection = (HttpURLConnection) newURL.openConnection();

            InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                content.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {

        } catch (IOException e) {


        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        JSONArray hints;
        try {
            // Element 1 of the top-level array holds the hint strings. For example, ["cat",["cat
            // videos","cat sounds"]] yields two hints.
            hints = new JSONArray(content.toString()).getJSONArray(1);
            ArrayList<String> data = new ArrayList<>(hints.length());
            for (int i = 0; i < hints.length(); i++) {
                data.add(hints.getString(i));
            }
            MatrixCursor mx = new MatrixCursor(projection);
            // One array is refilled for each row. _ID is a running index from 0, the icon column
            // holds a drawable resource id and the fourth column gets an empty string.
            Object[] temp = new Object[projection.length];
            int i = 0;
            for (String hint : data) {
                temp[0] = i;
                temp[1] = hint;
                temp[2] = R.drawable.ic_search_white_24dp;
                temp[3] = "";

                mx.addRow(temp);
                i++;
            }
            return mx;
        } catch (JSONException e) {

        }
        // Reached only when the reply could not be parsed as the expected JSON shape.
        return null;
    }
}
