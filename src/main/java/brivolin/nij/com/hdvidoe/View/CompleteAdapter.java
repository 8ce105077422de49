/*
 * Serves a filterable autocomplete list that merges three sources: bookmarks read from the record
 * database, history records handed to the constructor, and web search suggestions fetched from
 * Google's completion endpoint and cached as files in the app cache directory.
 * CompleteFilter.performFiltering fills mBookmarks and mHistory at once and may start a
 * RetrieveSearchSuggestions task. Both publishResults and that task's onPostExecute rebuild
 * mFilteredList through getFilteredList, so a query that starts a fetch updates the list twice.
 * The constructor also starts a low-priority thread that deletes suggestion cache files older than
 * a day.
 */
package brivolin.nij.com.hdvidoe.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Pattern;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.Database.Record;
import brivolin.nij.com.hdvidoe.Database.RecordAction;
import brivolin.nij.com.hdvidoe.Unit.BrowserUnit;
import brivolin.nij.com.hdvidoe.data.helper;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressWarnings("deprecation")
public class CompleteAdapter extends BaseAdapter implements Filterable {

	private static final Pattern SPACE_PATTERN = Pattern.compile(" ", Pattern.LITERAL);
	/**
	 * The comparator holds no state, so one shared instance serves every sort.
	 */
	private static final SuggestionsComparator mComparator = new SuggestionsComparator();
	/**
	 * Suggestions from the last finished fetch, replaced in onPostExecute; readers and writers
	 * lock on the list itself.
	 */
	private final List<CompleteItem> mSuggestions;
	/**
	 * History matches for the latest constraint, copied from resultList under its own lock.
	 */
	private final List<CompleteItem> mHistory;
	/**
	 * At most five bookmarks matching the latest constraint, picked from mAllBookmarks.
	 */
	private final List<CompleteItem> mBookmarks;
	/**
	 * The rows actually shown; getCount, getItem and getView all read this list.
	 */
	private final List<CompleteItem> mFilteredList;
	/**
	 * Every bookmark with a title and URL, reloaded by refreshBookmarks and guarded by mLock.
	 */
	private final List<CompleteItem> mAllBookmarks;
	private Drawable mSearchDrawable;
	private Drawable mBookmarkDrawable;
	private Drawable mHistoryDrawable;
	private boolean mUseGoogle = true;
	/**
	 * Volatile because performFiltering sets it on the filter's worker thread and onPostExecute
	 * clears it on the UI thread; while true, no new fetch starts.
	 */
	private volatile boolean mIsExecuting = false;
	private final Object mLock;
	private Context context;
	private String mSearchSubtitle;
	private CompleteFilter filter;
	private int layoutResId;
	/**
	 * History items built once by dedup; filtering only reads it.
	 */
	private List<CompleteItem> originalList;
	/**
	 * Scratch list that performFiltering clears and refills for each constraint.
	 */
	private List<CompleteItem> resultList;
	/**
	 * View holder stored in each row's tag so recycled rows skip findViewById.
	 */
	private static class Holder {
		protected ImageView mImage;
		protected TextView titleView;
		protected TextView urlView;
    }

	/**
	 * records is iterated at once, so it must not be null; refreshBookmarks reads the database on
	 * the calling thread before the constructor returns.
	 */
	public CompleteAdapter(Context context, int layoutResId, List<Record> records) {
		filter = new CompleteFilter();
		mLock = new Object();
		mSuggestions = new ArrayList<>(5);
		mHistory = new ArrayList<>(5);
		mBookmarks = new ArrayList<>(5);
		mFilteredList = new ArrayList<>(5);
		mAllBookmarks = new ArrayList<>(5);
		this.context=context;
		this.layoutResId =layoutResId;
		mSearchSubtitle = context.getString(R.string.suggestion);
		originalList = new ArrayList<>();
		resultList = new ArrayList<>();
		dedup(records);
		Thread clearCacheThread = new Thread(new ClearCacheRunnable());
        mSearchDrawable = getThemedDrawable(context, R.drawable.ic_search_white_24dp, false);
		mBookmarkDrawable = getThemedDrawable(context, R.drawable.ic_bookmark, false);
		mHistoryDrawable = getThemedDrawable(context, R.drawable.ic_history, false);
        clearCacheThread.setPriority(Thread.MIN_PRIORITY);
        clearCacheThread.start();
		refreshBookmarks();
	}

	/**
	 * mutate() gives this drawable its own state, so the colour filter does not tint other
	 * drawables loaded from the same resource. The constructor passes false, so its icons are
	 * tinted black.
	 */
	public static Drawable getThemedDrawable(Context context, @DrawableRes int resId, boolean isLightTheme) {
		int color = isLightTheme ? Color.WHITE : Color.BLACK;
		Drawable drawable = ContextCompat.getDrawable(context, resId);
		if (drawable == null) {
			return null;
		}
		drawable.mutate();
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return drawable;
	}

    /**
     * Runs on the clear-cache thread. The cutoff is now minus one day, for example 100,000,000 −
     * 86,400,000 = 13,600,000 ms, and a file last modified at 10,000,000 ms is deleted.
     */
    private void deleteOldCacheFiles() {
        File cacheDir = new File(context.getCacheDir().toString());
        String[] oldFiles = cacheDir.list(new NameFilter());

        long currentTime = System.currentTimeMillis();
        long oneDayMillis = DateUtils.DAY_IN_MILLIS;

        for (String oldFile : oldFiles) {
            File f = new File(cacheDir, oldFile);
            long diff = currentTime - oneDayMillis;
            if (diff > f.lastModified()) {
                f.delete();
            }
        }
    }

	/**
	 * Records with a null or empty title or URL are dropped. Duplicates collapse through
	 * CompleteItem's equals and hashCode on title plus URL, and passing the items through a
	 * HashSet loses the records' order.
	 */
	private void dedup(List<Record> records) {
		for (Record record : records) {
			if (record.getTitle() != null && !record.getTitle().isEmpty()
					&& record.getURL() != null && !record.getURL().isEmpty()) {
				originalList.add(new CompleteItem(record.getTitle(), record.getURL(),R.drawable.ic_history));
			}
		}
		HashSet set = new HashSet(originalList);
		originalList.clear();
		originalList.addAll(set);
	}

    public void refreshBookmarks() {
		// Holding mLock for the whole reload keeps performFiltering from scanning a half-filled
		// mAllBookmarks.
		synchronized (mLock) {
			mAllBookmarks.clear();
			RecordAction action = new RecordAction(context);
			action.open(false);
			List<Record> list = action.listBookmarks();
			mAllBookmarks.clear();
			for(Record r : list) {
				if (r.getTitle() != null && !r.getTitle().isEmpty() && r.getURL() != null
						&& !r.getURL().isEmpty()) {
					mAllBookmarks.add(new CompleteItem(r.getTitle(), r.getURL(), R.drawable.ic_bookmark));
				}
			}
			action.close();
		}
	}

	@Override public int getCount() {
		return mFilteredList.size();
	}

	@NonNull @Override public Filter getFilter() {
        return filter;

	}

	@Override
	public Object getItem(int position) {
		return mFilteredList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@NonNull @Override
	public View getView(int position, View view, @SuppressWarnings("NullableProblems") ViewGroup viewGroup) {
		Holder holder;
		if(view == null) {
			view = LayoutInflater.from(context).inflate(layoutResId, null, false);
			holder = new Holder();
			holder.titleView = view.findViewById(R.id.complete_item_title);
			holder.urlView = view.findViewById(R.id.complete_item_url);
			holder.mImage = view.findViewById(R.id.suggestionIcon);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		CompleteItem item = mFilteredList.get(position);
		holder.titleView.setText(item.getTitle());

		// The URL goes through BrowserUnit.urlWrapper and is parsed as HTML; Android N and later
		// need the explicit FROM_HTML_MODE_LEGACY flag.
		if (item.getURL() != null) {
			Spanned span;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				span = Html.fromHtml(BrowserUnit.urlWrapper(item.getURL()), Html.FROM_HTML_MODE_LEGACY);
			} else {
				span = Html.fromHtml(BrowserUnit.urlWrapper(item.getURL()));
			}
			holder.urlView.setText(span, TextView.BufferType.SPANNABLE);
		} else {
			holder.urlView.setText(item.getURL());
		}

		// The icon follows the item's source id; any id other than bookmark or history gets the
		// search icon.
		int id = item.getImageId();

		Drawable icon;

		if (id == R.drawable.ic_bookmark) {
			icon = mBookmarkDrawable;
		} else if (id == R.drawable.ic_history) {
			icon = mHistoryDrawable;
		} else {
			icon = mSearchDrawable;
		}

		holder.mImage.setImageDrawable(icon);

		return view;
	}

	private class CompleteFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// A null constraint returns empty results and leaves the shared lists unchanged.
			if (constraint == null) {
				return new FilterResults();
			}

			FilterResults filterResults = new FilterResults();

			// The lowercased text is used for bookmark matching and for the fetch; history
			// matching further down uses the raw constraint and is case-sensitive.
			final String searchText = constraint.toString().toLowerCase(Locale.getDefault());

			// No fetch starts while one is running or when the input starts with "http".
			if (mUseGoogle && !mIsExecuting && !constraint.toString().startsWith("http")) {
				RetrieveSearchSuggestions suggestionRetriever = new RetrieveSearchSuggestions();
				// The flag is set before the task is queued, so a filter pass that follows right
				// after cannot start a second fetch.
				mIsExecuting = true;
				suggestionRetriever.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, searchText);
			}
			synchronized (mBookmarks) {
				mBookmarks.clear();
				synchronized (mLock) {

					int i = 0;
					int size = 0;
					// Stops after five matches. The title must start with the text, ignoring case,
					// or the URL must contain it. For example, "news" matches the title "News
					// Today" and the URL "example.com/news".
					while (i < mAllBookmarks.size() && size < 5) {
						if (mAllBookmarks.get(i).getTitle().toLowerCase(Locale.getDefault()).startsWith(searchText)) {
							mBookmarks.add(mAllBookmarks.get(i));
							size++;
						} else if (mAllBookmarks.get(i).getUrl().contains(searchText)) {
							mBookmarks.add(mAllBookmarks.get(i));
							size++;
						}
						i++;
					}
				}
			}

			resultList.clear();

			for (CompleteItem item:originalList) {
				if (item.getTitle().contains(constraint) || item.getURL().contains(constraint)) {
					if (item.getTitle().contains(constraint)) {
						item.setIndex(item.getTitle().indexOf(constraint.toString()));
					} else if (item.getURL().contains(constraint)) {
						item.setIndex(item.getURL().indexOf(constraint.toString()));
					}
					resultList.add(item);
				}
			}

			synchronized (mHistory) {
				mHistory.clear();
				mHistory.addAll(resultList);
			}
			// The FilterResults carry no values; publishResults ignores them and reads the shared
			// lists instead.
			filterResults.count = 1;
			return filterResults;
		}

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			// Picking a row puts its URL, not its title, into the text field.
			return ((CompleteItem) resultValue).getUrl();
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs on the UI thread after performFiltering; suggestions still come from the last
			// finished fetch.
			synchronized (mFilteredList) {
				mFilteredList.clear();
				List<CompleteItem> suggestions = getFilteredList();
				// The comparator puts bookmarks first, then history, then search suggestions.
				// Collections.sort is stable, so items of one kind keep their interleaved order.
				Collections.sort(suggestions, mComparator);
				mFilteredList.addAll(suggestions);
			}
			notifyDataSetChanged();
		}

	};

	// Interleaves bookmarks, search suggestions and history, up to five items in total.
	private List<CompleteItem> getFilteredList() {
		// Locks are taken in the order mBookmarks, mHistory, mSuggestions; other code that nests
		// them should keep that order.
		List<CompleteItem> suggestions = new ArrayList<>(5);
		synchronized (mBookmarks) {
			synchronized (mHistory) {
				synchronized (mSuggestions) {
					Iterator<CompleteItem> bookmarks = mBookmarks.iterator();
					Iterator<CompleteItem> historyItems = mHistory.iterator();
					ListIterator<CompleteItem> suggestionsIterator = mSuggestions.listIterator();
					// Each round adds one bookmark, one suggestion and one history item. With 3
					// bookmarks, 4 suggestions and 2 history items this gives B1, S1, H1, B2, S2
					// and then stops at five. The bookmark needs no size check because the round
					// only starts below five.
					while (true) {
						if (suggestions.size() >= 5) {
							break;
						}
						if ((bookmarks.hasNext() || suggestionsIterator.hasNext() || historyItems.hasNext())) {
							if (bookmarks.hasNext()) {
								suggestions.add(bookmarks.next());
							}
							if (suggestionsIterator.hasNext() && suggestions.size() < 5) {
								suggestions.add(suggestionsIterator.next());
							}
							if (historyItems.hasNext() && suggestions.size() < 5) {
								suggestions.add(historyItems.next());
							}
						} else {
							break;
						}
					}
				}
			}
		}
		return suggestions;
	}

	/**
	 * Prints an IOException instead of throwing it, so a finally block can close both streams in
	 * turn; null is ignored.
	 */
	public static void close(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@WorkerThread
	private File downloadSuggestionsForQuery(String query) {
		InputStream is = null;
		OutputStream os = null;
		File cacheFile = new File(context.getCacheDir(), query.hashCode() + ".sgg");
		// A missing file reports lastModified 0, so the freshness test fails and the download
		// runs.
		if (System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS < cacheFile.lastModified()) {
            return cacheFile;
        }

		if (!isNetworkConnected(context)) {
			return cacheFile;
		}

		try {
			// The caller has already URL-encoded the query; the response is stored byte for byte
			// and parsed later as XML.
			String url = "https://google.com/complete/search?q=" + query + "&output=toolbar&hl=en";
			URL suggestUrl = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection) suggestUrl.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.connect();
			is = urlConnection.getInputStream();
			if (is != null) {
				//noinspection IOResourceOpenedButNotSafelyClosed
				os = new FileOutputStream(cacheFile);
				int b;
				while ((b = is.read()) != -1) {
					os.write(b);
				}
				os.flush();
			}
			// Stamping the time marks the file fresh for the next day.
			cacheFile.setLastModified(System.currentTimeMillis());
		} catch(Exception e) {
			e.printStackTrace();
			// A partly written file would pass as fresh for a day.
			cacheFile.delete();
		} finally {
			close(is);
			close(os);
		}
		return cacheFile;
	}

	private static boolean isNetworkConnected(@NonNull Context context) {
		NetworkInfo activeNetwork = getActiveNetworkInfo(context);
		return activeNetwork != null && activeNetwork.isConnected();
	}
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return null;
		}
		return cm.getActiveNetworkInfo();
	}

	/**
	 * Orders items by source: bookmark before anything, history before search suggestions, and
	 * equal sources compare as 0.
	 */
	private static class SuggestionsComparator implements Comparator<CompleteItem> {
		@Override
		public int compare(CompleteItem one, CompleteItem two) {
            if (one.getImageId() == two.getImageId()) {
                return 0;
            }

            if (one.getImageId() == R.drawable.ic_bookmark) {
                return -1;
            } else if (two.getImageId() == R.drawable.ic_bookmark) {
                return 1;
            } else if(one.getImageId() == R.drawable.ic_history){
                return -1;
			} else {
				return 1;
			}
		}
	}
	private class ClearCacheRunnable implements Runnable {
		@Override
		public void run() {
			deleteOldCacheFiles();
		}
	}
	/**
	 * Accepts only ".sgg" suggestion files, so the cleanup leaves other cache files alone.
	 */
	private class NameFilter implements FilenameFilter {
		@Override
        public boolean accept(File dir, String name) {
			return name.endsWith(".sgg");
		}
	}

	/**
	 * Tasks run on AsyncTask.SERIAL_EXECUTOR, and the parser is created lazily once per task
	 * instance.
	 */
	private class RetrieveSearchSuggestions extends AsyncTask<String, Void, List<CompleteItem>> {

		private XmlPullParserFactory mFactory;
		private XmlPullParser mXpp;

		protected List<CompleteItem> doInBackground(String... query) {
			List<CompleteItem> list = new ArrayList<>();
			// UTF-8 is always supported, so the encoding step does not fail and the query is
			// always encoded.
			String queryRaw = query[0];
			try {
				queryRaw = URLEncoder.encode(queryRaw, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			File cacheFile = downloadSuggestionsForQuery(queryRaw);
			if (!cacheFile.exists()) {
				return list;
			}

			BufferedInputStream stream = null;
			try {
				stream = new BufferedInputStream(new FileInputStream(cacheFile));
				if (mFactory == null) {
					mFactory = XmlPullParserFactory.newInstance();
					mFactory.setNamespaceAware(true);
				}
				if (mXpp == null) {
					mXpp = mFactory.newPullParser();
				}
                // Each "suggestion" start tag yields one item whose title is mSearchSubtitle plus
                // the quoted data attribute; the loop ends after five items or at the document's
                // end.
                mXpp.setInput(stream, "ISO-8859-1");
                int eventType;
                int count = 0;
                while ((eventType = mXpp.getEventType()) != XmlPullParser.END_DOCUMENT) {
                    if(eventType == XmlPullParser.START_TAG && "suggestion".equals(mXpp.getName())) {
                        final String suggestion = mXpp.getAttributeValue(null, "data");
						final String title = mSearchSubtitle + " \"" + suggestion + '\"';
						final String url = getUrlSuggestion(suggestion);
						list.add(new CompleteItem(title, url, R.drawable.ic_search_white_24dp));
						count++;
						if (count >= 5) {
							break;
						}
                    }
                    mXpp.next();
                }
			} catch (Exception ignore) {
			} finally {
				close(stream);
			}
			return list;
		}

		/**
		 * A non-empty getHomea() is used only when is_stopall_en_in() is true, and the encoded
		 * suggestion is appended to it. Otherwise the result is a Google video search, with
		 * "-site:youtube.com" added when getVal() is false.
		 */
		String getUrlSuggestion(String suggestion) {
			if (helper.getInstance(context).getVal()) {
				if (helper.getInstance(context).getHomea().equals("") || !helper.getInstance(context).is_stopall_en_in()) {
					return "http://www.google.com/search?q=" + URLEncoder.encode(suggestion) + "&tbm=vid";
				} else {
					if (!helper.getInstance(context).getHomea().equals("")) {
						return helper.getInstance(context).getHomea() + URLEncoder.encode(suggestion);
					} else return "http://www.google.com/search?q=" + URLEncoder.encode(suggestion) + "&tbm=vid";
				}
			} else {
				if ((helper.getInstance(context).getHomea().equals("")) || !helper.getInstance(context).is_stopall_en_in()) {
					return "http://www.google.com/search?q=" + URLEncoder.encode(suggestion) + "+-site:youtube.com&tbm=vid";
				} else {
					if (!helper.getInstance(context).getHomea().equals("")) {
						return helper.getInstance(context).getHomea() + URLEncoder.encode(suggestion);
					} else
						return "http://www.google.com/search?q=" + URLEncoder.encode(suggestion) + "+-site:youtube.com&tbm=vid";
				}
			}
		}

        @Override
        protected void onPostExecute(List<CompleteItem> result) {
            // Runs on the UI thread. Clearing the flag lets the next filter pass start a fetch,
            // and the rebuild merges these suggestions with the current bookmarks and history.
            mIsExecuting = false;
            synchronized (mSuggestions) {
                mSuggestions.clear();
                mSuggestions.addAll(result);
            }
            synchronized (mFilteredList) {
                mFilteredList.clear();
                List<CompleteItem> suggestions = getFilteredList();
                Collections.sort(suggestions, mComparator);
                mFilteredList.addAll(suggestions);
                notifyDataSetChanged();
            }
        }
    }
	/**
	 * Equality uses title and URL only, and the image id records which source the item came from.
	 */
	private class CompleteItem {

		private String title, url;
		private int mImageId = 0;

		protected String getTitle() {
			return title;
		}

		protected String getURL() {
			return url;
		}

		protected CompleteItem(String title, String url,int id) {
			this.title = title;
			this.url = url;
			this.mImageId = id;
		}

		protected void setIndex(int i) {

		}

		@Override
		public boolean equals(Object other) {
			if (!(other instanceof CompleteItem)) {
				return false;
			}
			CompleteItem record = (CompleteItem) other;
			return record.getTitle().equals(title)&&record.getURL().equals(url);
		}

		@Override
		public int hashCode() {
			if (title != null && url != null) {
				// Combining the two hashes with & keeps equal items at equal hashes, as HashSet in
				// dedup needs.
				return title.hashCode() & url.hashCode();
			} else return 0;
		}

		public int getImageId() {
			return mImageId;
		}

		public String getUrl() {
			return url;
		}
	}
}
