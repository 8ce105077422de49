/*
 * Shows a map of video items as a selectable list, in the order of a key array copied from the map
 * passed in, with each row either a section header or a video row showing title, format, quality,
 * size, thumbnail and a checkbox. Checked rows are stored by position in selected_items, and each
 * toggle reports the current selection to the registered OnItemClickListener. When a video row
 * without a known size is bound, a task on the Manager worker requests its URL to read
 * Content-Length and then posts a refresh to the main thread. The static sortByValue builds an
 * ordered map, grouped by type with a section entry per group, suited for passing to the
 * constructor or updateList.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;

import downloader.asdlibs.DownloadManager;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.data.Browser.Manager;
import brivolin.nij.com.hdvidoe.holder.rater.utls;
import brivolin.nij.com.hdvidoe.process.HttpRequestUtil;
import brivolin.nij.com.hdvidoe.process.VideoItemInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A private copy of the items, looked up by key; its own iteration order is never used, since
     * positions come from mKeys.
     */
    private HashMap<String, VideoItemInfo> modelList = new HashMap<>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * Maps an adapter position to true while that row is checked; unchecking deletes the key, so
     * size() is the number of checked rows.
     */
    private SparseBooleanArray selected_items = new SparseBooleanArray();
    /**
     * Keys in the iteration order of the map passed in, so position n shows the item under
     * mKeys[n]. The keys are read from the argument rather than from modelList, so a LinkedHashMap
     * from sortByValue keeps its sorted order.
     */
    private String[] mKeys;

    public BillAdapter(Context ctx, HashMap<String, VideoItemInfo> list) {
        mContext = ctx;
        modelList.putAll(list);

        // For example, a LinkedHashMap iterating as a, b, Video gives mKeys [a, b, Video], and
        // position 2 binds the item under Video.
        mKeys = list.keySet().toArray(new String[list.size()]);
    }

    /**
     * Replaces all items and rebuilds mKeys under the same ordering rule as the constructor.
     */
    public void updateList(HashMap<String, VideoItemInfo> list) {
        modelList.clear();
        modelList.putAll(list);
        // Selections are kept by position, which the new list no longer matches.
        selected_items.clear();

        mKeys = list.keySet().toArray(new String[list.size()]);

        // A full rebind is needed because any position may now hold a different item.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 1 is a video row and 0 a section header, as returned by getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_listnew, parent, false);
            holder = new ViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            holder = new SectionViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Position n resolves through mKeys[n] to the item in modelList; section rows use the same
        // lookup.
        final VideoItemInfo model = getItem(position);
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            // The size stays as dashes until the background probe stores a positive Content-Length
            // in VedioSize.
            vh.itemTxtsize.setText(model.VedioSize > 0 ? utls.formatSizeBinary(model.VedioSize) : "----");
            vh.itemTxtTitle.setText(model.VedioTitle);
            // When the title view carries a MyCustomEditTextListener as its tag, that listener is
            // pointed at the position now being bound, so edits go to this row's item.
            if (vh.itemTxtTitle.getTag() == null) {
                new MyCustomEditTextListener().updatePosition(position);
            } else {

                final MyCustomEditTextListener oldWatcher = (MyCustomEditTextListener) vh.itemTxtTitle.getTag();
                oldWatcher.updatePosition(position);
            }

            vh.itemTxtMessage.setText(model.getformat());
            vh.itemTxtMessageq.setText(model.getquailty());
            // Thumbnail choice: the item's own image URL, else the page URL in
            // baseactivity.currenturl, else the bundled placeholder.
            if (model.VedioImage == null || model.VedioImage.isEmpty()) {
                if (baseactivity.currenturl != null && !baseactivity.currenturl.isEmpty()) {
                    Glide.with(mContext).load(baseactivity.currenturl).into(vh.imgUser);
                } else
                    vh.imgUser.setImageResource(R.drawable.no_image_available);
            } else {
                Glide.with(mContext).load(model.VedioImage).into(vh.imgUser);
            }

            // The checkbox carries its position, so the listener reads the position of the latest
            // bind rather than the one captured when a recycled view was first bound.
            vh.checkBox.setTag(position);
            // The old listener is removed before restoring the checked state; otherwise setChecked
            // on a recycled view would fire toggleSelection and change the selection.
            vh.checkBox.setOnCheckedChangeListener(null);
            vh.checkBox.setChecked(selected_items.get(position, false));
            vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    final int position = (Integer) compoundButton.getTag();
                    toggleSelection(position);
                }
            });

            // The probe runs once per item: start is set before the task is queued, so later binds
            // of the same row skip it. HLS playlists and items whose size is already known are not
            // probed.
            if (!model.start && !model.DownloadUrl.contains(".m3u8") && model.VedioSize <= 0) {

                getItem(position).start = true;
                // The returned type is dropped here; what matters is that getMimeType writes the
                // size into model and schedules a refresh.
                Manager.getManagerInstance().runTask(new Runnable() {
                    @Override
                    public void run() {

                        getMimeType(model.DownloadUrl, position, model);

                    }
                });
            }

            if (model.DownloadUrl.contains(".m3u8")) {

            }
        } else {

            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // Section rows show only the title, which for entries built by sortByValue is the
            // group name.
            sectionViewHolder.title_section.setText(model.VedioTitle);

        }
    }


    public int getItemCount() {
        return modelList.size();
    }

    public void SetOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private VideoItemInfo getItem(int pos) {
        return getMapValueAt(modelList, pos);
    }

    /**
     * Requires 0 <= pos < mKeys.length; the lookup always goes through modelList and mKeys.
     */
    private VideoItemInfo getMapValueAt(HashMap<String, VideoItemInfo> map, int pos) {
        return modelList.get(mKeys[pos]);
    }


    @Override
    public int getItemViewType(int position) {

        // Items flagged as section get view type 0, all others 1.
        return getItem(position).section ? 0 : 1;
    }

    /**
     * Runs on a worker thread. Requests url, stores its Content-Length in model, and
     * schedules a list refresh. Returns the Content-Type, or a guess from the URL's file name if
     * the request fails or yields none. The result may be null.
     */
    public String getMimeType(String url, final int position, VideoItemInfo model) {
        String type = null;
        HttpURLConnection connection = null;
        try {
            // A malformed URL throws here, the catch below leaves type null, and the result falls
            // back to guessing from the URL.
            final URL uri = new URL(url);
            final String protocol = uri.getProtocol();
            if (protocol.toUpperCase().equals("HTTPSs")) {
                connection = (HttpsURLConnection) uri.openConnection();
            } else {
                connection = (HttpURLConnection) uri.openConnection();
            }
            connection.setRequestMethod("GET");
                // Captured requests are looked up by the exact URL string, so any difference in
                // the string means no match.
                WebResourceRequest request = BrowserActivity.requests.get(url);
                // The same map of captured requests is also handed to DownloadManager through its
                // static field rr.
                DownloadManager.rr = BrowserActivity.requests;
                // Headers come from one of three sources. With no cookie and no captured request,
                // fixed browser-like headers are sent with model.Referer as Referer. With a
                // captured request, its headers are copied. Otherwise the cookie in model.Cookies
                // is sent, plus Referer when known.
                if (model.Cookies == null && request == null) {
                    connection.setRequestProperty("Host", uri.getHost());

                    Log.i("cook1", " connection getResponseCode getHost :" + uri.getHost() + " , url " + uri.toString());
                    Log.i("cook1", " connection getResponseCode " + ("host " + model.Referer));

                    connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 11; Z832 Build/MMB29M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Mobile Safari/537.36");
                    connection.setRequestProperty("Referer", model.Referer + "/");
                    // Allows only the identity encoding, so the Content-Length read below is the
                    // length of the file itself rather than of a compressed body.
                    connection.setRequestProperty("Accept-Encoding", "identity;q=1, *;q=0");
                    connection.setRequestProperty("Accept", "*/*");


                    if (request == null) {

                        // Without a known referer, fall back to the origin of the site URL
                        if (model.Referer == null || model.Referer.isEmpty()) {
                            URL link = null;
                            String siteOrigin = null;
                            try {
                                link = new URL(model.urlsite);

                                siteOrigin = link.getProtocol() + "://" + link.getHost();

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }


                            Log.i("cookTask1", "cookie from content-type " + siteOrigin);

                            // If urlsite could not be parsed, siteOrigin stays null and the
                            // headers set above are left as they are.
                            if (siteOrigin != null) {

                                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 11; Z832 Build/MMB29M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Mobile Safari/537.36");
                                connection.setRequestProperty("Referer", siteOrigin);
                            }
                        }


                    }

                } else if (request != null) {

                    // Copies every header recorded for this URL; setRequestProperty replaces any
                    // header of the same name that was set earlier.
                    Map<String, String> map = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        map = request.getRequestHeaders();
                    }
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        System.out.println(
                                entry.getKey());
                        connection.setRequestProperty(entry.getKey(), entry.getValue());

                        Log.i("cook4", "cookie from content-type " + (model.Cookies != null));

                    }
                } else {
                    if (model.Referer != null && !model.Referer.isEmpty())
                        connection.setRequestProperty("Referer", model.Referer);

                    // This branch is reached only when there is no captured request and
                    // model.Cookies is non-null.
                    connection.setRequestProperty("Cookie", model.Cookies);
                    Log.i("cook", "cookie from content-type " + (model.Cookies != null));
                    Log.i("cook", "cookie from content-type " + model.UserAgent);
                }

                // These settings take effect only because they come before getResponseCode, which
                // sends the request.
                connection.setDoInput(true);
                connection.setUseCaches(true);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);


            // getResponseCode sends the request and reads the status; later calls reuse that
            // response.
            Log.i("cook", " connection getResponseCode " + connection.getResponseCode() + " , url " + uri.toString());

            // On an HTTP error status this throws, so the size below is not stored and the type is
            // guessed from the URL instead.
            connection.getInputStream();

            type = connection.getContentType();
            // getContentLength gives -1 when the header is absent, so the size stays non-positive
            // and the row keeps showing dashes. It goes to the probed item, wherever it now stands.
            model.VedioSize = connection.getContentLength();

            Log.i("cook", "cookie from content-type " + model.VedioSize);
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");

            df.format(new Date());

            {
                // notifyDataSetChanged has to run on the main thread, so the refresh is posted to
                // the main looper, 200 ms later, instead of being called on this worker.
                final Runnable r = new Runnable() {
                    public void run() {

                        notifyDataSetChanged();
                    }
                };

                new Handler(Looper.getMainLooper()).postDelayed(r, 200);

            }

            // If any of these logging calls throws, control reaches the catch after type and size
            // have already been set, so neither is lost.
            Log.i("", "mimeType from content-type " + type);
            Log.i("", "mimeType from content-type " + connection.getContentEncoding());
            Log.i("", "mimeType from content-type " + connection.getContent().toString());
            Log.i("", "mimeType from content-type " + connection.getContentLength());

            Log.i("", "mimeType from content-type " + connection.getDate() + "");
            Log.i("", "mimeType from content-type " + connection.getExpiration() + "");

        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // Only the headers are wanted; the body is not read.
            if (connection != null) connection.disconnect();
        }
        if (type == null) {
            try {
                // The guess uses the file name extension in the URL and may still be null when the
                // extension is unknown.
                type = URLConnection.guessContentTypeFromName(url);

            } catch (Exception e) {
            }
            Log.i("", "mimeType guessed from url " + type);
        }
        return type;
    }


    /**
     * Items come out in ascending position order, since SparseBooleanArray keeps its keys sorted.
     * With issound true, each selected item is replaced by the result of findaudio.
     */
    public List<VideoItemInfo> getSelectedItemsFiles(boolean issound) {
        List<VideoItemInfo> items =
                new ArrayList<>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            if (issound)
                items.add(

                        findaudio(getItem(selected_items.keyAt(i))));
            else
                items.add(
                        (getItem(selected_items.keyAt(i))));
        }
        return items;


    }

    /**
     * For a DASH video item, finds the first item in the list whose Extention matches: audio/webm
     * for a video/webm item, otherwise audio/mp4. It returns a clone of that audio item whose
     * DownloadUrl is a JSON object holding the video URL (urlv), the audio URL (urlau) and a
     * format tag, "wepm" for webm video and "mp4" otherwise. Audio items, non-DASH items and DASH
     * items with no matching audio come back as a clone of f.
     */
    public VideoItemInfo findaudio(VideoItemInfo f) {


        f = (VideoItemInfo) f.clone();
        if (!f.Extention.contains("audio")) {

            if (f.isdash) {
                // The scan starts at position 0 and returns on the first match.
                for (int i = 0; i < getItemCount(); i++) {


                    if (f.Extention.toLowerCase().contains("video/webm") ? getItem(i).Extention.toLowerCase().contains("audio/webm") : getItem(i).Extention.toLowerCase().contains("audio/mp4")) {
                        VideoItemInfo audio = (VideoItemInfo) getItem(i).clone();
                        JSONObject json = new JSONObject();
                        try {
                            String audioUrl = audio.DownloadUrl;
                            json.put("urlv", f.DownloadUrl);
                            json.put("urlau", audioUrl);
                            json.put("format", f.Extention.toLowerCase().contains("video/webm") ? "wepm" : "mp4");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The returned item's DownloadUrl carries this JSON text instead of a
                        // plain URL, while the adapter's own audio item is untouched since its
                        // clone was modified.
                        audio.DownloadUrl = json.toString();

                        return audio;
                    }

                }
            }
        }

        return f;
    }

    /**
     * Requires a listener set through SetOnItemClickListener, since one of its two methods is
     * called on every toggle.
     */
    public void toggleSelection(int pos) {
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
        } else {
            selected_items.put(pos, true);
        }
        if (selected_items.size() > 0) {
            // Each toggle reports the whole current selection, not just the row that changed, so
            // three checked rows produce a list of three.
            mItemClickListener.ondownloadavailable(
                    getSelectedItemsFiles(false));
        } else {
            // Called when the last checked row is unchecked.
            mItemClickListener.onnodownload();
        }
    }

    public interface OnItemClickListener {
        void ondownloadavailable(List<VideoItemInfo> model);

        void onnodownload();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgUser;
        private MaterialCheckBox checkBox;
        private TextView itemTxtTitle, itemTxtMessage, itemTxtMessageq, itemTxtsize;

        public ViewHolder(View itemView) {
            super(itemView);
            imgUser = itemView.findViewById(R.id.img_user);
            checkBox = itemView.findViewById(R.id.delete);
            itemTxtTitle = itemView.findViewById(R.id.item_txt_title);
            itemTxtMessage = itemView.findViewById(R.id.item_txt_message);
            itemTxtMessageq = itemView.findViewById(R.id.item_txt_messageq);
            itemTxtsize = itemView.findViewById(R.id.item_txt_size);


            // The row view carries its checkbox, so tapping anywhere on the row flips the box, and
            // that fires the checkbox listener and toggleSelection.
            itemView.setTag(checkBox);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (MaterialCheckBox) v.getTag();

                    cb.setChecked(!cb.isChecked());
                }
            });


        }

    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title_section;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            title_section = itemView.findViewById(R.id.title_section);
        }
    }

    /**
     * Groups items by Type(mContext), orders the groups by name, sorts each group by hight_vedio
     * and then VedioSize (ascending when order is true, descending otherwise) and writes them into
     * a LinkedHashMap. After each group's items it adds a section entry whose key and title are
     * the group name.
     */
    public static HashMap<String, VideoItemInfo> sortByValue(final Context mContext, final boolean order, HashMap<String, VideoItemInfo> items) {


        Map<String, HashMap<String, VideoItemInfo>> map = new HashMap();
        for (Map.Entry<String, VideoItemInfo> item : new LinkedList<>(items.entrySet())
        ) {

            // Type(mContext) is computed for each item and used as the group key, so items with
            // equal type strings share one bucket.
            if (map.get(item.getValue().Type(mContext)) != null) {
                HashMap<String, VideoItemInfo> intern = map.get(item.getValue().Type(mContext));
                intern.put(item.getKey(), item.getValue());
                map.put(item.getValue().Type(mContext), intern);


            } else {
                HashMap<String, VideoItemInfo> intern = new HashMap();
                intern.put(item.getKey(), item.getValue());
                map.put(item.getValue().Type(mContext), intern);

            }


        }


        // Create a list from elements of HashMap
        List<Map.Entry<String, HashMap<String, VideoItemInfo>>> list =
                new LinkedList<Map.Entry<String, HashMap<String, VideoItemInfo>>>(map.entrySet());

        // The checks run in this order: first key containing m3u8, second key equal to the M3U8
        // string, then the MP4, Audio and video strings for each side. The first test that matches
        // decides, and a return of 1 moves the first key later.
        Collections.sort(
                list, new Comparator<Map.Entry<String, HashMap<String, VideoItemInfo>>>() {
                    public int compare(Map.Entry<String, HashMap<String, VideoItemInfo>> o1,
                                       Map.Entry<String, HashMap<String, VideoItemInfo>> o2) {

                        if (o1.getKey().toLowerCase().contains("m3u8"))
                            return 1;
                        if (o2.getKey().toLowerCase().equals(mContext.getString(R.string.M3U8).toLowerCase()))
                            return -1;
                        if (o1.getKey().toLowerCase().equals(mContext.getString(R.string.MP4).toLowerCase()))
                            return 1;
                        if (o2.getKey().toLowerCase().equals(mContext.getString(R.string.MP4).toLowerCase()))
                            return -1;

                        if (o1.getKey().toLowerCase().equals(mContext.getString(R.string.Audio).toLowerCase()))
                            return 1;
                        if (o2.getKey().toLowerCase().equals(mContext.getString(R.string.Audio).toLowerCase()))
                            return -1;


                        if (o1.getKey().toLowerCase().equals(mContext.getString(R.string.video).toLowerCase()))
                            return 1;
                        if (o2.getKey().toLowerCase().equals(mContext.getString(R.string.video).toLowerCase()))
                            return -1;


                        return 0;

                    }
                });

        HashMap<String, VideoItemInfo> sorted = new LinkedHashMap<String, VideoItemInfo>();

        // Iterate through the sorted list and put it into the LinkedHashMap
        for (


                Map.Entry<String, HashMap<String, VideoItemInfo>> group : list) {



            List<Map.Entry<String, VideoItemInfo>> entries = new LinkedList<Map.Entry<String, VideoItemInfo>>(group.getValue().entrySet());
            VideoItemInfo info = new VideoItemInfo();
            info.VedioTitle = group.getKey();
            info.section = true;
            // Example with order false and heights 720 and 1080: o1 = 720 and o2 = 1080 returns 1,
            // so the 1080 item comes first. With equal heights, the larger VedioSize comes first.
            Collections.sort(
                    entries, new Comparator<Map.Entry<String, VideoItemInfo>>() {
                        public int compare(Map.Entry<String, VideoItemInfo> o1,
                                           Map.Entry<String, VideoItemInfo> o2) {
                            if (order) {

                                if (o1.getValue().hight_vedio > o2.getValue().hight_vedio) {
                                    return 1;
                                }
                                else if (o2.getValue().hight_vedio > o1.getValue().hight_vedio) {
                                    return -1;
                                }

                                else if (o1.getValue().VedioSize > o2.getValue().VedioSize) {
                                    return 1;
                                }
                                else if (o1.getValue().VedioSize == o2.getValue().VedioSize) {
                                    return 0;
                                }

                                else {
                                    return -1;
                                }

                            } else {

                               if (o2.getValue().hight_vedio > o1.getValue().hight_vedio) {
                            return 1;
                               }else if (o1.getValue().hight_vedio > o2.getValue().hight_vedio) {
                             return -1;
                                   }
                             else if (o2.getValue().VedioSize > o1.getValue().VedioSize) {
                                    return 1;
                                }
                                else if (o1.getValue().VedioSize == o2.getValue().VedioSize) {
                                    return 0;
                                }
                                else {
                                    return -1;
                                }

                            }
                        }

                    }
            );
            for (Map.Entry<String, VideoItemInfo> entry : entries) {
                sorted.put(entry.getKey(), entry.getValue());
            }
            // The section entry goes after its group's items, keyed by the group name, so it lands
            // right after them in the LinkedHashMap.
            sorted.put(info.VedioTitle, info);


        }


        // sorted is a LinkedHashMap, so the clone is one too and keeps the sorted order despite the
        // declared type.
        return (HashMap<String, VideoItemInfo>) sorted.clone();
    }

    /**
     * Writes text typed into a title back into the item at the stored position.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The position must be refreshed on every bind, or typing would rename whichever item
            // the recycled view showed before.
            getMapValueAt(modelList, position).VedioTitle = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }
    }
}
