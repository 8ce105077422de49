/*
 * Shows a list-style CompleteAdapter inside a RecyclerView. Each RecyclerView row is a FrameLayout
 * that hosts the single view CompleteAdapter builds for that position. An observer on the
 * CompleteAdapter rebinds the rows when filtering publishes, and it hands the listener every
 * current row as a HistoryItem. History and bookmarks are read and written through RecordAction.
 * Adding history rebuilds the CompleteAdapter from the HISTORY table. A row is turned into a
 * HistoryItem from its displayed title and the filter's string for that position.
 */
package adabter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.Database.BookmarkManager;
import brivolin.nij.com.hdvidoe.Database.Record;
import brivolin.nij.com.hdvidoe.Database.RecordAction;
import brivolin.nij.com.hdvidoe.View.CompleteAdapter;
import brivolin.nij.com.hdvidoe.View.GridItem;

/**
 * The search bar's suggestion list: the rows and the filter of a CompleteAdapter (bookmarks, the
 * bar's history and online suggestions) shown in the bar's RecyclerView.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    public interface Listener {
        void onItemClick(HistoryItem item);

        /**
         * Called after every change of the suggestions with all rows in list order; the array is
         * empty when nothing matches.
         */
        void onSearchResults(HistoryItem... items);
    }

    private final Context context;
    private final FloatingSearchView searchView;
    private final BookmarkManager bookmarkManager;
    /**
     * URLs in the BOOKMARKS table as of the last refreshBookmarks; empty until it is first called.
     */
    private final Set<String> bookmarkUrls = new HashSet<>();
    /**
     * Registered on each CompleteAdapter that newCompleteAdapter builds.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // With notifyOnChange false the rows are not rebound, but the listener still gets the
            // results.
            if (notifyOnChange) {
                notifyDataSetChanged();
            }
            if (listener != null) {
                listener.onSearchResults(items());
            }
        }
    };
    private CompleteAdapter complete;
    private Listener listener;
    private boolean notifyOnChange = true;
    /**
     * Passed back to getView as the reused view, so building all items does not need a fresh row
     * each time.
     */
    private View scratchRow;

    public SearchAdapter(Context context, FloatingSearchView searchView) {
        this.context = context;
        this.searchView = searchView;
        this.bookmarkManager = new BookmarkManager(context);
        complete = newCompleteAdapter();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    /**
     * Keeps a query (or address) in the bar's history, so that typing suggests it again.
     */
    public void addItemToHistory(String title, String url) {
        RecordAction action = new RecordAction(context);
        action.open(true);
        action.addHistory(new Record(title, url, System.currentTimeMillis()));
        action.close();
        // The old adapter is unregistered so its later changes no longer reach the observer; the
        // new one loads the HISTORY table with this entry included.
        complete.unregisterDataSetObserver(observer);
        complete = newCompleteAdapter();
        // The row count now comes from the new adapter, so every row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Filters the suggestions for the query; the rows change when the filter publishes.
     */
    public void Search(String query) {
        complete.getFilter().filter(query);
    }

    /**
     * Makes the bookmarks (saved or bundled) the bar's bookmark suggestions.
     */
    public void refreshBookmarks() {
        RecordAction action = new RecordAction(context);
        action.open(true);
        // Copies each bookmark into BOOKMARKS unless its URL is already there, so repeated calls
        // add no duplicates.
        for (GridItem bookmark : bookmarkManager.getAllBookmarks(true)) {
            if (!action.checkBookmark(bookmark.getURL())) {
                action.addBookmark(new Record(bookmark.getTitle(), bookmark.getURL(), System.currentTimeMillis()));
            }
        }
        // Rebuilt from the whole table, which includes rows copied just now and rows stored
        // earlier.
        bookmarkUrls.clear();
        for (Record record : action.listBookmarks()) {
            bookmarkUrls.add(record.getURL());
        }
        action.close();
        complete.refreshBookmarks();
    }

    private CompleteAdapter newCompleteAdapter() {
        RecordAction action = new RecordAction(context);
        // Listing only reads, so a readable database suffices.
        action.open(false);
        List<Record> history = action.listHistory();
        action.close();
        CompleteAdapter adapter = new CompleteAdapter(context, R.layout.item_suggestion, history);
        adapter.registerDataSetObserver(observer);
        return adapter;
    }

    /**
     * The row as the bar submits it: a bookmark by its address, an online suggestion ("Search
     * for "words"") by its words, a history entry by its query.
     */
    private HistoryItem item(int position, View row) {
        // The row must already be bound to this position, since the title comes from its displayed
        // text.
        String title = ((TextView) row.findViewById(R.id.complete_item_title)).getText().toString();
        String url = complete.getFilter().convertResultToString(complete.getItem(position)).toString();
        String prefix = context.getString(R.string.suggestion) + " \"";
        // A bookmark URL wins over the title check, so the item's title is its address.
        if (bookmarkUrls.contains(url)) {
            title = url;
        } else if (title.startsWith(prefix) && title.endsWith("\"")) {
            title = title.substring(prefix.length(), title.length() - 1);
        }
        HistoryItem item = new HistoryItem();
        item.setTitle(title);
        item.setUrl(url);
        return item;
    }

    private HistoryItem[] items() {
        // One slot per adapter row; with zero rows the array is empty.
        HistoryItem[] items = new HistoryItem[complete.getCount()];
        for (int i = 0; i < items.length; i++) {
            scratchRow = complete.getView(i, scratchRow, searchView);
            items[i] = item(i, scratchRow);
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return complete.getCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder owns an empty frame; the CompleteAdapter's row view becomes its only child
        // on the first bind.
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        // An existing child is passed to getView to be rebound instead of building a new row.
        View row = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
        View bound = complete.getView(position, row, frame);
        // Only the first bind of a frame adds a child.
        if (row == null) {
            frame.addView(bound);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while layout is pending, and the count check covers a
            // list that shrank after filtering.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION && position < complete.getCount()) {
                // The frame's single child is the bound row that item reads the title from.
                listener.onItemClick(item(position, ((FrameLayout) itemView).getChildAt(0)));
            }
        }
    }
}
