/*
 * Drives a RecyclerView list of download tasks mixed with ad rows: objects holds Task entries
 * alongside FrameLayout placeholders, loaded NativeAd objects and AdView banners, and
 * getItemViewType picks a holder type from each entry's class. Init builds the DownloadManager and
 * a DownloadManagerListener whose callbacks first forward to a notification listener and then
 * redraw the row whose ViewHolder is tagged on the task, so a row updates only while that tag
 * still points at a holder bound to the same download. checkState draws each task row from the
 * state stored in tasksDataSource and wires its play, pause, share, rename and delete actions. The
 * static ShowAds family counts its calls in SharedPreferences and, when helper's thresholds allow,
 * loads and shows a rewarded or interstitial ad held in static fields shared by every caller.
 */
package brivolin.nij.com.hdvidoe.holder.interfaces;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import downloader.asdlibs.DownloadManager;
import downloader.asdlibs.Utils.helper.FileUtils;
import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.elements.Task;
import downloader.asdlibs.notification.BaseNotificationItem;
import downloader.asdlibs.notification.FileDownloadNotificationHelper;
import downloader.asdlibs.notification.FileDownloadNotificationListener;
import downloader.asdlibs.notification.NotificationItem;
import downloader.asdlibs.report.listener.DownloadManagerListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import brivolin.com.brouken.player.PlayerActivity;
import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.MainActivity;
import brivolin.nij.com.hdvidoe.View.NinjaToast;
import brivolin.nij.com.hdvidoe.data.activty.BrowserActivity;
import brivolin.nij.com.hdvidoe.data.helper;
import brivolin.nij.com.hdvidoe.homepage.BrowserApp;
import brivolin.nij.com.hdvidoe.process.VideoItemInfo;

/**
 * Serves as the list adapter and as a click listener; its own onClick does nothing, and row clicks
 * are handled by the listeners that checkState installs on each bind.
 */
public class DownlodItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Folder for cached video thumbnails, a hidden .private directory inside the public Downloads
     * folder; each thumbnail file is named by the decimal hashCode of the task's file name, so
     * renaming a task must also rename its thumbnail.
     */
    String thumbnailCachePath;
    private static final EncodeInfo FRAGMENT_SPLIT;
    private static final EncodeInfo SPACE_SPLIT;
    /**
     * Static, so one interstitial and one rewarded ad are shared by every adapter and every
     * ShowAds variant; a held interstitial blocks showing the rewarded ad, and either one being
     * held blocks loading a new interstitial.
     */
    private static InterstitialAd interstitial;
    private static RewardedAd mAd;

    static {
        FRAGMENT_SPLIT = new EncodeInfo("#", "%23");
        SPACE_SPLIT = new EncodeInfo("+", "%20");
    }

    private static class EncodeInfo {

        public EncodeInfo(String src, String dst) {
        }
    }

    /**
     * Maps Task.id to its row index in objects; it is rebuilt by indexTaskRows.
     */
    public HashMap<Integer, Integer> rowByTaskId = new HashMap<>();
    /**
     * Rows in display order: Task entries mixed with FrameLayout ad placeholders, NativeAd objects
     * that replace a placeholder once loaded, and AdView banners; converttask assigns a fresh list
     * to this field.
     */
    private List<Object> objects;
    private Context context;
    private LayoutInflater layoutInflater;
    //Downloadid,Task
    private SparseArray<Task> taskSparseArray;
    private FileDownloadNotificationHelper<BaseNotificationItem> notificationHelper;
    private DownloadManagerListener taskDownloadListener;
    private FileDownloadNotificationListener taskDownloadListenernotfi;
    DownloadManager dm;
    public int added = 0;
    private Downloader downloader;
    /**
     * Chooses where addNativeExpressAds inserts a placeholder: false appends at the end while the
     * list is built from storage, true inserts at index 0 once AddNewDownload has put a new task
     * on top.
     */
    public boolean fromend = false;

    /**
     * Builds the list from every task stored in tasksDataSource without a Downloader, so menu item
     * 1 does nothing until setconnection supplies one.
     */
    public DownlodItem(Context context, RecyclerView view) {
        thumbnailCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + Environment.DIRECTORY_DOWNLOADS + "/" + ".private";
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (MainActivity.show) {
                    notifyDataSetChanged();
                }
            }
        };
        taskSparseArray = new SparseArray<>();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        objects = new ArrayList<>();
        // Init must run first: it creates dm, which the next statement reads, and the listener
        // that restarted downloads report to.
        Init();
        fromend = false;
        // With fromend false, placeholders are appended after tasks while converttask walks the
        // stored tasks; indexTaskRows then maps each task id to its row.
        objects = converttask(dm.tasksDataSource.getAllTasks());
        indexTaskRows(objects);
    }

    /**
     * Same steps as the other constructor, but keeps a Downloader that Addmenu's item 1 calls with
     * the task's urlsite.
     */
    public DownlodItem(Context context, Downloader downloader) {
        thumbnailCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + Environment.DIRECTORY_DOWNLOADS + "/" + ".private";
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (MainActivity.show) {
                    notifyDataSetChanged();
                }
            }
        };
        taskSparseArray = new SparseArray<>();
        this.context = context;
        this.downloader = downloader;
        layoutInflater = LayoutInflater.from(context);
        objects = new ArrayList<>();
        Init();
        fromend = false;
        objects = converttask(dm.tasksDataSource.getAllTasks());
        indexTaskRows(objects);
    }

    /**
     * Shows a rename dialog for one task; the rename button and the keyboard's done action both go
     * through the same editor-action listener, which renames the saved file and its cached
     * thumbnail on disk.
     */
    private void showEditDialog(Task task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        LinearLayout layout = (LinearLayout) ((AppCompatActivity) context).getLayoutInflater()
                .inflate(R.layout.dialog_edit, null, false);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        dialog.setTitle(R.string.dialog_renamevideo);
        dialog.show();
        EditText editText = layout.findViewById(R.id.dialog_edit);
        Button cancel = layout.findViewById(R.id.cancel);
        layout.findViewById(R.id.renamefile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires the done action on the field so the button and the keyboard take exactly
                // the same path.
                editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        editText.setHint(R.string.dialog_rename);
        editText.setText(task.name);
        // Places the cursor after the current name; task.name must not be null here.
        editText.setSelection(task.name.length());
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                // Surrounding spaces are trimmed; a name that is empty after trimming shows a
                // toast and returns true, which leaves the dialog open for another try.
                String newName = editText.getText().toString().trim();
                if (newName.isEmpty()) {
                    NinjaToast.show(context, R.string.toast_input_empty);
                    return true;
                }
                // Both old paths are built before task.name changes, because the file and its
                // thumbnail are still stored under the old name.
                File oldFile = new File(task.save_address1 + "/" + task.name);
                File oldThumb = new File(thumbnailCachePath, "" + task.name.hashCode());
                task.name = newName;
                // The new name is persisted only when the old file is on disk; otherwise task.name
                // changes in memory alone.
                if (oldFile.exists()) {
                    dm.tasksDataSource.update(task);
                }
                File newFile = new File(task.save_address1 + "/" + task.name);
                File newThumb = new File(thumbnailCachePath, "" + task.name.hashCode());
                if (oldFile.exists()) {
                    oldFile.renameTo(newFile);
                    // the cached thumbnail is keyed by the file name hash
                    if (oldThumb.exists()) {
                        oldThumb.renameTo(newThumb);
                    }
                    notifyDataSetChanged();
                }
                // The dialog closes one second after any done action that passed the empty check,
                // whether or not a file was renamed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.hide();
                        dialog.dismiss();
                    }
                }, 1000);
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * True when the row at index holds a download task rather than an ad entry.
     */
    Boolean checkTask(int index) {
        return (objects.get(index) instanceof Task);
    }

    Boolean checkTask(List<Object> objects, int index) {
        return (objects.get(index) instanceof Task);
    }

    /**
     * Takes a task id; the map is rebuilt from objects right afterwards, so callers must drop the
     * task from objects first, as the delete dialog does.
     */
    void remove(long id) {
        rowByTaskId.remove(rowByTaskId.get((int) id));
        indexTaskRows(objects);
    }

    /**
     * Builds the row list from stored tasks, calling addNativeExpressAds before the first task and
     * after each one; the parameter shadows the field, so objects is the incoming task list and
     * this.objects the rows. With ads enabled and ITEMS_PER_AD of 3, sizes 0, 3 and 6 trigger a
     * placeholder, giving ad, t1, t2, ad, t3, t4, ad.
     */
    List<Object> converttask(List<Task> objects) {
        this.objects = new ArrayList<>();
        addNativeExpressAds();

        for (int i = 0; i < objects.size(); i++) {
            this.objects.add(objects.get(i));
            addNativeExpressAds();
        }
        return this.objects;
    }

    /**
     * Turns a URL or a title into a file name of at most len characters. A URL goes through
     * URLUtil.guessFileName, then every character other than a letter, digit, underscore, dot or
     * hyphen becomes an underscore and all underscores are deleted, so a_b.mp4 becomes ab.mp4.
     * Other text has those characters turned into spaces, is cut to leave room for type, and gets
     * type appended: My video! with .mp4 and len 20 gives My video .mp4.
     */
    public static String makeSafeFilename(String orig, String type, String defaultnamefile, int len) {
        String safe = "";
        // A null orig is replaced by defaultnamefile before any test is made.
        if (orig == null) {
            orig = defaultnamefile;
        }
        if (checkvalidurl(orig)) {
            safe = URLUtil.guessFileName(orig, null, MimeTypeMap.getFileExtensionFromUrl(orig));
            safe = safe.replaceAll("[^\\w.-]", "_").replaceAll("_", "");
            if (safe.length() > len)
                safe = safe.substring(0, len);
        } else {
            safe = orig.replaceAll("[^\\w.-]", "_").replaceAll("_", " ");
            // len must be at least type.length(); a smaller len gives substring a negative end
            // index, which throws.
            if (safe.length() > len - type.length()) {
                safe = safe.substring(0, len - type.length());
            }
            safe = safe.concat(type);
        }
        return safe;
    }

    public int getCount() {
        return objects.size();
    }

    /**
     * Indexes past the end return the last row instead of throwing; on an empty list
     * objects.get(-1) throws IndexOutOfBoundsException.
     */
    public Object getItem(int i) {
        if (i < objects.size())
            return objects.get(i);
        else
            return objects.get(objects.size() - 1);
    }

    /**
     * Rebuilds rowByTaskId from scratch, recording the row index of each Task and skipping ad
     * rows; indexes count placeholders too, so ad, t1, t2 maps t1 to 1 and t2 to 2.
     */
    void indexTaskRows(List<Object> objects) {
        rowByTaskId = new HashMap<>();

        for (int i = 0; i < objects.size(); i++) {
            if (!checkTask(objects, i)) continue;
            rowByTaskId.put(((Task) objects.get(i)).id, i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder

    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types come from getItemViewType: 2 is an unloaded placeholder held in a bare
        // FrameLayout, 4 a loaded native ad drawn by a template layout, 3 a banner AdView, and
        // anything else a task row. getRandomBoolean returns false, so ad_unifiedtempbig is the
        // layout inflated for type 4.
        if (viewType == 2) {
            return new ViewHolderAD(new FrameLayout(context));
        } else if (viewType == 4) {
            //true of false  Puting SmallTemplate ad or   BigTemplate ad
            View unifiedNativeLayoutView = layoutInflater.inflate(
                    getRandomBoolean() ? R.layout.ad_unifiedtemp : R.layout.ad_unifiedtempbig,
                    parent, false);
            return new ViewHolderAD(unifiedNativeLayoutView);
        } else if (viewType == 3) {
            View view = layoutInflater.inflate(R.layout.banner_ad_container, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.holder, parent, false);
            return new ViewHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder
            (@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows: a placeholder starts an asynchronous native ad load each time it is bound,
        // while a loaded NativeAd is handed to the holder's template view with a white background
        // style.
        if (holder instanceof ViewHolderAD) {
            Log.e("onBindViewHolder", "ViewHolderAD");
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

                    if (getItem(position) instanceof FrameLayout) {
                        // The ad unit id comes from helper's getNavAD; every bind of a placeholder
                        // builds a new AdLoader and sends a new request.
                        AdLoader.Builder builder = new AdLoader.Builder(context, helper.getInstance(context).getNavAD(""));
                        builder.withNativeAdOptions(adOptions);
                        builder.forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        // Replace the placeholder with the loaded ad.
                                        // The load finishes later, and the list may have changed
                                        // by then. The row is rechecked so only a slot still
                                        // holding a placeholder is overwritten, never a task that
                                        // moved into that position.
                                        if (getItem(position) instanceof FrameLayout) {
                                            objects.set(position, nativeAd);
                                            notifyItemChanged(position);
                                        }
                                    }
                                });

                        AdLoader adLoader = builder.build();
                        adLoader.loadAd(new AdRequest.Builder().build());
                        Log.e("onBindViewHolder", "adLoader ViewHolderAD");
                    } else {
                        // Reached for type 4 rows; template is set only when the inflated layout's
                        // root view is a TemplateView.
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                        ((ViewHolderAD) holder).template.setStyles(styles);
                        ((ViewHolderAD) holder).template.setNativeAd((NativeAd) getItem(position));
                        Log.e("onBindViewHolder", "NativeTemplateStyle ViewHolderAD");
                    }


        } else if (holder instanceof AdViewHolder) {
            Log.e("onBindViewHolder", "AdViewHolder ");
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            AdView adView = (AdView) getItem(position);

            // The banner AdView object lives in objects and is reused across binds, so the
            // container is cleared and the banner detached from any previous parent first: a View
            // may have only one parent, and addView throws if it still has one.
            ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
            if (adCardView.getChildCount() > 0)
                adCardView.removeAllViews();
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
        } else {

            // Task rows: the order matters, since updateViewHolder can tag only a task that
            // addTaskForViewHolder has already put in taskSparseArray, and the holder's id must be
            // set before the tag so checkCurrentHolder accepts it.
            Task item = (Task) getItem(position);

            final ViewHolder viewHolder = (ViewHolder) holder;
            Log.e("onBindViewHolder", "ViewHolder ");

            addTaskForViewHolder(item);
            viewHolder.update(item.getDownloadId(), position);
            updateViewHolder(viewHolder.id, viewHolder);
            if (item != null) {
                // Bound with zero sizes, so a downloading row shows 0 % until the next progress
                // callback supplies real numbers.
                checkState(item, getStatus(item.getDownloadId()), viewHolder, 0, 0, 0, 0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Classifies a row by the runtime class of its entry; UnifiedNativeAd shares type 4 with
        // NativeAd, and an entry of any other class is treated as a task row.
        if (checkTask(position)) {
            return 0;
        } else if (objects.get(position) instanceof NativeAd) {
            return 4;
        } else if (objects.get(position) instanceof UnifiedNativeAd) {
            return 4;
        } else if (objects.get(position) instanceof FrameLayout) {
            return 2;
        } else if (objects.get(position) instanceof AdView) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Sets or replaces the callback that Addmenu's item 1 passes the task's urlsite to; while it
     * is null that item does nothing but still consumes the click.
     */
    public void setconnection(Downloader downloader) {
        this.downloader = downloader;
    }


    /**
     * Builds a three-item popup for one task; item ids 1, 2 and 3 match the switch cases below,
     * and any other id returns false so the click is not consumed.
     */
    void Addmenu(ImageView btn, Task task) {
        PopupMenu popup = new PopupMenu(context, btn);
        popup.getMenu().add(0, 1, 1, R.string.gotos);
        popup.getMenu().add(0, 2, 2, R.string.donwloac);
        popup.getMenu().add(0, 3, 3, R.string.renamefile);
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();

                switch (id) {
                    case 1:
                        if (downloader != null) {
                            downloader.onHolder(task.urlsite);
                        }
                        return true;
                    // Item 2 only closes the menu by consuming the click.
                    case 2:
                        return true;
                    case 3:
                        showEditDialog(task);
                        return true;

                    default:
                        return false;
                }
            }
        });

    }

    /**
     * Rebinds every click handler for the row and then draws it from the task's state as read back
     * from tasksDataSource by download id; the status argument is not consulted, so the stored
     * state decides which case runs. The size, length, rate and percent arguments feed the
     * progress text and bar, and callers with no live figures pass zeros.
     */
    private void checkState(final Task task, int status, final ViewHolder holder, long downloadedSize, long length, int download_rate, double percent) {
        // The task travels on the clicked view's tag, so each handler reads the task bound at
        // click time rather than one captured when the row was first drawn.
        holder.share.setTag(task);
        holder.share.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Task task = (Task) v.getTag();
                        task.share(v.getContext());

                        ShowAds(DownlodItem.this.context);
                    }
                });
        holder.shareover.setTag(task);
        holder.shareover.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Task task = (Task) v.getTag();
                        Addmenu((ImageView) v, task);

                    }
                });

        holder.remove.setTag(task);
        // The card carries the holder and the task sits on the remove button's tag, so a tap finds
        // both even after the holder has been rebound.
        holder.cardView.setTag(holder);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder viewHolder = ((ViewHolder) v.getTag());
                Task task = (Task) viewHolder.remove.getTag();
                // 5: download completed
                if (dm.getStatus(task.downloadId) == 5) {
                    // A tap on a completed row opens the in-app player with a file URI plus the
                    // folder and name as extras; taps in any other state do nothing.
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.setData(Uri.fromFile(new File(task.save_address1, task.name)));
                    intent.putExtra("save_address1", task.save_address1);
                    intent.putExtra("name", task.name);
                    intent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(intent);
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Task task = (Task) v.getTag();
                // When the activity that built the adapter is finishing, the context field is
                // switched permanently to MainActivity.context before the dialog is built, and
                // later dialogs use it too.
                if (((Activity) context).isFinishing()) {
                    context = MainActivity.context;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        new AlertDialog.Builder(context)
                                .setMessage(R.string.delete)
                                .setPositiveButton(R.string.yesfrom, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Both delete buttons remove the task through dm, drop its
                                        // row and rebuild the index; only the No button also calls
                                        // FileUtils.delete on the saved file, and the neutral
                                        // button just closes the dialog.
                                        dm.delete(task.getDownloadId(), true);
                                        objects.remove(task);
                                        // This runs after the row is removed, so indexTaskRows
                                        // rebuilds the id-to-index map from the shortened list.
                                        remove(task.id);

                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });

                                    }
                                })
                                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setNegativeButton(R.string.nofrom, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dm.delete(task.getDownloadId(), true);
                                        objects.remove(task);
                                        remove(task.id);
                                        notifyDataSetChanged();
                                        // The file is deleted after the row is gone and the list
                                        // refreshed; save_address1 and name locate it.
                                        FileUtils.delete(task.save_address1, task.name);

                                    }
                                }).show();
                    }
                });
            }
        });

        holder.control.setTag(holder);
        // The play/pause button reloads the task from tasksDataSource by the holder's download id,
        // so it acts on stored state rather than on the task the row was drawn with.
        holder.control.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ViewHolder viewHolder = ((ViewHolder) v.getTag());
                Task t = dm.tasksDataSource.getTaskInfo(viewHolder.id);

                int status = t.state;
                // 3: paused, 5: completed
                if (status == 3 || status == 5) {


                    // A paused task is paused once more through dm before startDownload resumes it
                    // with taskDownloadListener; the returned task is registered and tagged with
                    // this holder so progress callbacks find the row again.
                    if (status == 3) {

                        dm.pauseDownload(t.getDownloadId());

                        try {
                            Task started = dm.startDownload(viewHolder.id, taskDownloadListener);
                            addTaskForViewHolder(started);
                            updateViewHolder(viewHolder.id, viewHolder);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (status == 5) {
                        File file = new File(t.save_address1, t.name);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri;
                        // From Android N on, a file URI handed to another app throws
                        // FileUriExposedException, so the file is shared through FileProvider with
                        // a read grant; the authority, package name plus
                        // .my.package.name.provider, must match a provider declared in the
                        // manifest.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // Only names containing .mp3 are sent as audio/mpeg; everything else is
                        // opened as video/mp4, and ShowAds may start an ad load just before the
                        // viewer opens.
                        intent.setDataAndType(uri, t.name.contains(".mp3") ? "audio/mpeg" : "video/mp4");
                        ShowAds(context);
                        context.startActivity(intent);
                    }

                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any state other than paused or completed asks whether to pause; both
                            // branches build the same dialog, the first after switching context to
                            // MainActivity.context because the current activity is finishing.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            if (((Activity) context).isFinishing()) {
                                context = MainActivity.context;
                                new AlertDialog.Builder(context).setMessage(context.getResources().getString(R.string.pause))
                                        .setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dm.pauseDownload(t.getDownloadId());
                                                ShowAds(context);
                                            }
                                        })
                                        .setNegativeButton(context.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .show();
                            } else
                                builder.setMessage(context.getResources().getString(R.string.pause))
                                        .setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dm.pauseDownload(t.getDownloadId());
                                                ShowAds(context);
                                            }
                                        })
                                        .setNegativeButton(context.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .show();
                        }
                    });

                }
            }
        });
        // The stored task, not the task argument, supplies the state and every field drawn below.
        Task t = dm.tasksDataSource.getTaskInfo(task.getDownloadId());

        switch (t.state) {
            case 2: // downloading

                holder.control.setImageResource(R.drawable.pause128);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView.setImageResource(R.drawable.no_image_available);
                holder.title.setText(t.name);
                holder.size.setText(Formatter.formatFileSize(context, downloadedSize));
                holder.speed.setText(download_rate + "");
                // Progress is downloadedSize over length as floats times 100, truncated: 5,242,880
                // of 20,971,520 bytes gives 25. With both zero, as on a plain bind, NaN casts to
                // 0; with only length zero, Infinity casts to Integer.MAX_VALUE.
                holder.message.setText("Donwloading " + ((int) (((float) downloadedSize / (float) length) * 100f)) + " % , Speed " + download_rate + " Kb/s");
                holder.progressBar.setIndeterminate(false);
                // Live tasks prefer the percent argument when it is positive and fall back to the
                // stored t.percent; other tasks use the byte ratio.
                if (t.live && percent > 0) {
                    holder.progressBar.setProgress((int) percent);
                } else if (t.live) {
                    holder.progressBar.setProgress(t.percent);
                } else {
                    holder.progressBar.setProgress((int) (((float) downloadedSize / (float) length) * 100f));
                }
                holder.percent.setText(((int) (((float) downloadedSize / (float) length) * 100f)) + "%");
                holder.progressBar.setVisibility(View.VISIBLE);

                break;
            case 8: // merging
                holder.duration.setText("");
                holder.title.setText(t.name);
                // In the merging state downloadedSize and length carry progress and max from
                // updateRebuilding, shown as a count beside the bar.
                holder.message.setText("merge files ... (" + downloadedSize + "/" + length + ")");
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setProgress((int) (((float) downloadedSize / (float) length) * 100f));
                holder.size.setText(Formatter.formatFileSize(context, t.size) + "/ " + Formatter.formatFileSize(context, t.size));
                holder.imageView.setImageResource(R.drawable.no_image_available);

                break;
            case 5: // completed

                holder.control.setImageResource(R.drawable.popup);
                holder.size.setText(Formatter.formatFileSize(context, t.size));
                holder.speed.setText(t.getSpeed() + "");
                holder.title.setText(t.name);
                holder.message.setText("saved to " + t.save_address1);
                holder.progressBar.setMax(100);
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar.setProgress(t.percent);
                holder.percent.setText("100%");

                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The thumbnail is looked up under the same name-hash key that
                // createBitmapfromPath writes and the rename dialog moves.
                File thumbFile = new File(thumbnailCachePath, "" + t.name.hashCode());

                if (thumbFile.exists()) {
                    // Names containing .mp3 always show the music icon; other files load the
                    // cached image through Glide, with the music icon as the error fallback.
                    if (!t.name.contains(".mp3")) {
                        Log.e("onBindViewHolder", "mp3 " + thumbFile.getAbsolutePath());
                        RequestBuilder<Bitmap> requestBuilder =
                                Glide.with(BrowserApp.context).asBitmap().error(R.drawable.ic_music);
                        requestBuilder.load(thumbFile);
                        requestBuilder.into(holder.imageView);
                    } else {
                        Log.e("onBindViewHolder", "mp3 ic_music exists");
                        holder.imageView.setImageResource(R.drawable.ic_music);
                    }

                } else if (!t.name.contains(".mp3")) {

                    Log.e("onBindViewHolder", "mp3 createBitmapfromPath");
                    // With no cached file yet, a thumbnail is extracted from the video
                    // synchronously during the bind and also written to the cache for later binds.
                    t.b = createBitmapfromPath(t);
                    holder.imageView.setImageBitmap(t.b);

                } else {

                    Log.e("onBindViewHolder", "mp3 ic_music");
                    holder.imageView.setImageResource(R.drawable.ic_music);
                }

                // the extension field holds the cached duration text
                if (t.extension.equals("")) t.extension = getduration(t);
                else {
                    // Reached when extension already holds text: mp4 is getduration's fallback
                    // when no duration could be read, so the view is hidden, and any other text is
                    // the formatted duration and is shown. An empty extension above only computes
                    // and stores the duration, so it appears on a later bind.
                    if (t.extension.equals("mp4"))
                        holder.duration.setVisibility(View.GONE);
                    else holder.duration.setVisibility(View.VISIBLE);
                    holder.duration.setText(t.extension);
                }
                break;
            case 4: // downloaded, not yet completed
                holder.control.setImageResource(R.drawable.pause128);
                holder.title.setText(t.name);
                holder.message.setText("Download Finished...");
                // The bar is indeterminate in this state, so the progress value set after it is
                // not displayed.
                holder.progressBar.setIndeterminate(true);
                holder.progressBar.setProgress(t.percent);
                holder.percent.setText("100 %");

                break;
            case 3: // paused
                holder.control.setImageResource(R.drawable.play128);
                // Paused rows read the bytes fetched so far from dm rather than from the size
                // arguments.
                holder.size.setText(Formatter.formatFileSize(context, dm.getSoFar(t.getDownloadId())));
                holder.title.setText(t.name);
                holder.duration.setText("");
                holder.message.setText("Download Paused...");
                holder.progressBar.setMax(100);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView.setImageResource(R.drawable.no_image_available);

                holder.message.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setIndeterminate(true);
                holder.progressBar.setProgress(t.percent);
                holder.percent.setText(String.valueOf(t.percent));

                break;
            case 1: // connecting
                holder.control.setImageResource(R.drawable.pause128);
                holder.title.setText(t.name);
                holder.message.setText("Download Ready ...");
                holder.duration.setText("");
                holder.size.setText(Formatter.formatFileSize(context, length));
                holder.speed.setText(download_rate + "");
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setProgress(t.percent);
                holder.percent.setText(String.valueOf(t.percent) + "%");
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView.setImageResource(R.drawable.no_image_available);

                break;
            case -1: // preparing
                holder.title.setText(t.name);
                holder.message.setText("Get Information File");
                holder.progressBar.setIndeterminate(true);
                holder.size.setText(Formatter.formatFileSize(context, length));
                holder.speed.setText("0");
                holder.duration.setText("");
                holder.control.setImageResource(R.drawable.pause128);
                holder.percent.setText(String.valueOf(t.percent) + "%");

                break;
            default:
                break;
        }
    }

    /**
     * Returns dm's status code for a download id; onBindViewHolder passes it to checkState, whose
     * switch reads the stored state instead.
     */
    public int getStatus(int id) {
        return dm.getStatus(id);
    }


    /**
     * Deletes every stored task through dm, then clears all rows, ad placeholders and loaded ads
     * included, and redraws an empty list.
     */
    public void deleteall() {
        List<Task> allTasks = dm.tasksDataSource.getAllTasks();
        for (int i = 0; i < allTasks.size(); i++) {

            dm.delete(allTasks.get(i).getDownloadId(), true);

            // Removes the matching Task row by equals; the clear below removes whatever remains.
            this.objects.remove(allTasks.get(i));


        }
        objects.clear();


        notifyDataSetChanged();

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Creates and binds the DownloadManager, configures it with a chunk folder and a target folder
     * under Downloads plus BrowserActivity.requests, and builds the two listeners downloads report
     * to. It must run before any method that touches dm; both constructors call it.
     */
    public void Init() {
        dm = new DownloadManager(context);
        dm.bindService();
        dm.init(Environment.DIRECTORY_DOWNLOADS + "/downloadManager/chuncks",
                Environment.DIRECTORY_DOWNLOADS + "/", 12, BrowserActivity.requests);
        taskDownloadListener = new DownloadManagerListener() {


            // Returns the holder tagged on the task only while that holder is still bound to this
            // download; a recycled holder now showing another task has a different id, so the
            // callback is dropped instead of drawing onto the wrong row.
            private ViewHolder checkCurrentHolder(Task task) {
                ViewHolder tag = (ViewHolder) task.getTag();
                if (tag == null || tag.id != task.getDownloadId()) {

                    return null;
                }
                return tag;
            }

            @Override
            public void OnDownloadStarted(Task task, long downloadedSize, long length) {
                // Each callback forwards to the notification listener before the row check, so
                // notifications keep updating even when no visible row is bound to the task.
                if (taskDownloadListenernotfi != null) {
                    taskDownloadListenernotfi.OnDownloadStarted(task, downloadedSize, length);
                }
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {


                    return;
                }
                holder.updateDownloading(task, 1, downloadedSize, length, 0, 0);
                // This status text replaces the message that checkState wrote during the redraw
                // just before it.
                holder.message.setText(R.string.tasks_manager_demo_status_connected);
            }

            @Override
            public void onDownloadProcess(Task task, int position, double averageSpeed, long size_chunk, int process) {
                if (taskDownloadListenernotfi != null) {
                    taskDownloadListenernotfi.onDownloadProcess(task, position, averageSpeed, size_chunk, process);
                }
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }
                Log.e("onDownloadProcess", averageSpeed + " %");
                // size_chunk and task.size become the downloaded size and length for the progress
                // math, process the rate, and averageSpeed the percent used by live tasks.
                holder.updateDownloading(task, 2, size_chunk,
                        task.size, process, averageSpeed);
            }

            @Override
            public void connectionLost(Task task, Exception exception) {
                if (taskDownloadListenernotfi != null) {
                    taskDownloadListenernotfi.connectionLost(task, exception);
                }
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }

                holder.updateNotDownloaded(task, 6, task.percent * task.size, task.size);
                // After a lost connection, pause, finish or rebuild event the task leaves
                // taskSparseArray, so updateViewHolder stops retagging it until a bind or restart
                // registers it again; the tag already on the task stays, so this holder can still
                // be found.
                removeTaskForViewHolder(task.getDownloadId());
            }

            @Override
            public void OnDownloadRebuildProcess(Task task, int percent, int progress, int max) {
                if (taskDownloadListenernotfi != null) {
                    taskDownloadListenernotfi.OnDownloadRebuildProcess(task, percent, progress, max);
                }
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }

                // Rebuild figures reach checkState as downloaded and total, which the merging case
                // shows as a count and a bar.
                holder.updateRebuilding(task, percent, progress, max, 8);
            }

            @Override
            public void OnDownloadPaused(Task task, long downloadedSize, long length) {
                if (taskDownloadListenernotfi != null) {
                    taskDownloadListenernotfi.OnDownloadPaused(task, downloadedSize, length);
                }
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }

                holder.updateNotDownloaded(task, 3, downloadedSize, length);
                holder.message.setText(R.string.tasks_manager_demo_status_paused);
                removeTaskForViewHolder(task.getDownloadId());
            }

            @Override
            public void OnDownloadFinished(Task task, long downloadedSize, long length) {
                if (taskDownloadListenernotfi != null) {
                    taskDownloadListenernotfi.OnDownloadFinished(task, downloadedSize, length);
                }
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }

                holder.updateDownloaded(task, 4);
                removeTaskForViewHolder(task.getDownloadId());
            }

            // Unlike the other callbacks, rebuild start is not forwarded to the notification
            // listener.
            @Override
            public void OnDownloadRebuildStart(Task task) {
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }

                holder.updateRebuild(task, 4);
                removeTaskForViewHolder(task.getDownloadId());
            }

            @Override
            public void OnDownloadRebuildFinished(Task task) {
                if (taskDownloadListenernotfi != null) {
                    taskDownloadListenernotfi.OnDownloadRebuildFinished(task);
                }
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }

                holder.updateRebuild(task, 4);
                removeTaskForViewHolder(task.getDownloadId());
            }

            @Override
            public void OnDownloadCompleted(Task task) {
                if (taskDownloadListenernotfi != null) {
                    taskDownloadListenernotfi.OnDownloadCompleted(task);
                }
                ViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }
                // On completion an ad may be shown, updateDownloaded regenerates the thumbnail and
                // duration before redrawing, and the file is then handed to the media scanner.
                ShowAds(context);
                holder.updateDownloaded(task, 5);
                removeTaskForViewHolder(task.getDownloadId());

                // ask the media scanner to index the finished file
                File file = new File(task.save_address1 + "/" + task.name);
                context.sendBroadcast(
                        new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));

            }
        };
        dm.init(Environment.DIRECTORY_DOWNLOADS + "/downloadManager/chuncks",
                Environment.DIRECTORY_DOWNLOADS + "/", 12, BrowserActivity.requests);


        // Created after taskDownloadListener; each callback reads this field at call time and
        // skips it while it is null.
        notificationHelper = new FileDownloadNotificationHelper<>();
        taskDownloadListenernotfi = new FileDownloadNotificationListener(context, notificationHelper) {
            @Override
            public BaseNotificationItem create(Task task) {
                // Each notification opens MainActivity with the task wrapped in a
                // FileDownloadTransferModel extra.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("Definition", new FileDownloadTransferModel(task));
                intent.setAction("Definition");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // This second setAction replaces the first, so the intent's action ends up as
                // from.
                intent.setAction("from");
                return new NotificationItem(context,
                        task.getDownloadId(),
                        task.titlev,
                        task.desc,
                        android.R.drawable.ic_notification_overlay,
                        intent);
            }

            // Rebuild progress is not shown in notifications.
            @Override
            public void OnDownloadRebuildProcess(Task task, int percent, int progress, int max) {

            }
        };
        StartTimer();
    }

    /**
     * Adds a task to dm, puts it at the top of the list, starts it and redraws. Only name,
     * videoUrl, albumName, imageUrl and videoInfo reach the download call; the file name comes
     * from the three-argument makeSafeFilename with albumName as the type.
     */
    public void AddNewDownload(String name, String videoUrl, int connectionsNumber, boolean threadable, String albumName, boolean getInfoFile,
                               final String imageUrl, VideoItemInfo videoInfo) {
        dm.bindService();
        // Init normally builds the listener; an identical one is built here when the field is
        // still null, so the new task always reports to a row-aware listener.
        if (taskDownloadListener == null) {
            taskDownloadListener = new DownloadManagerListener() {
                private ViewHolder checkCurrentHolder(Task task) {
                    ViewHolder tag = (ViewHolder) task.getTag();

                    if (tag == null || tag.id != task.getDownloadId()) {

                        return null;
                    }
                    return tag;
                }

                @Override
                public void OnDownloadStarted(Task task, long downloadedSize, long length) {
                    if (taskDownloadListenernotfi != null) {
                        taskDownloadListenernotfi.OnDownloadStarted(task, downloadedSize, length);
                    }
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {

                        return;
                    }

                    holder.updateDownloading(task, 1, downloadedSize, length, 0, 0);
                    holder.message.setText(R.string.tasks_manager_demo_status_connected);
                }

                @Override
                public void onDownloadProcess(Task task, int position, double averageSpeed, long size_chunk, int process) {

                    if (taskDownloadListenernotfi != null) {
                        taskDownloadListenernotfi.onDownloadProcess(task, position, averageSpeed, size_chunk, process);
                    }
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {
                        return;
                    }
                    Log.e("onDownloadProcess", averageSpeed + " %");
                    holder.updateDownloading(task, 2, size_chunk,
                            task.size, process, averageSpeed);
                }

                @Override
                public void connectionLost(Task task, Exception exception) {
                    if (taskDownloadListenernotfi != null) {
                        taskDownloadListenernotfi.connectionLost(task, exception);
                    }
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {
                        return;
                    }

                    holder.updateNotDownloaded(task, 6, task.percent * task.size, task.size);
                    removeTaskForViewHolder(task.getDownloadId());
                }

                @Override
                public void OnDownloadRebuildProcess(Task task, int percent, int progress, int max) {
                    if (taskDownloadListenernotfi != null) {
                        taskDownloadListenernotfi.OnDownloadRebuildProcess(task, percent, progress, max);
                    }
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {
                        return;
                    }

                    holder.updateRebuilding(task, percent, progress, max, 8);
                }

                @Override
                public void OnDownloadPaused(Task task, long downloadedSize, long length) {
                    if (taskDownloadListenernotfi != null) {
                        taskDownloadListenernotfi.OnDownloadPaused(task, downloadedSize, length);
                    }
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {
                        return;
                    }

                    holder.updateNotDownloaded(task, 3, downloadedSize, length);
                    holder.message.setText(R.string.tasks_manager_demo_status_paused);
                    removeTaskForViewHolder(task.getDownloadId());
                }

                @Override
                public void OnDownloadFinished(Task task, long downloadedSize, long length) {
                    if (taskDownloadListenernotfi != null) {
                        taskDownloadListenernotfi.OnDownloadFinished(task, downloadedSize, length);
                    }
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {
                        return;
                    }

                    holder.updateDownloaded(task, 4);
                    removeTaskForViewHolder(task.getDownloadId());
                }

                @Override
                public void OnDownloadRebuildStart(Task task) {
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {
                        return;
                    }

                    holder.updateRebuild(task, 4);
                    removeTaskForViewHolder(task.getDownloadId());
                }

                @Override
                public void OnDownloadRebuildFinished(Task task) {
                    if (taskDownloadListenernotfi != null) {
                        taskDownloadListenernotfi.OnDownloadRebuildFinished(task);
                    }
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {
                        return;
                    }

                    holder.updateRebuild(task, 4);
                    removeTaskForViewHolder(task.getDownloadId());
                }

                @Override
                public void OnDownloadCompleted(Task task) {
                    if (taskDownloadListenernotfi != null) {
                        taskDownloadListenernotfi.OnDownloadCompleted(task);
                    }
                    ViewHolder holder = checkCurrentHolder(task);
                    if (holder == null) {
                        return;
                    }

                    ShowAds(context);
                    holder.updateDownloaded(task, 5);
                    removeTaskForViewHolder(task.getDownloadId());


                    // ask the media scanner to index the finished file
                    File file = new File(task.save_address1 + "/" + task.name);
                    context.sendBroadcast(
                            new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                }
            };
        }

        String typeFile = "";

        // typeFile is the literal empty string, so the identity test is true and the type becomes
        // albumName.
        if (typeFile == "") typeFile = albumName;
        else typeFile = "";
        // makeSafeFilename falls back to videoUrl when name is null; videoInfo must not be null,
        // since its image, title, description and extension are read here.
        Task task = dm.addTask(makeSafeFilename(name, typeFile, videoUrl), videoUrl, false, true, typeFile, taskDownloadListener, imageUrl, videoInfo.VedioImage, videoInfo.VedioTitle, videoInfo.DescribeVedio(), videoInfo.Extention);

        // The new task goes to index 0 and fromend switches to true, so any placeholder added from
        // now on is also inserted at the top.
        objects.add(0, task);
        fromend = true;
        addNativeExpressAds();
        try {
            // A start failure is only logged; the task stays in the list and in dm.
            dm.startDownload(task);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                notifyDataSetChanged();

            }
        });

        notifyDataSetChanged();
    }

    /**
     * Formats milliseconds as HH:MM:SS when at least an hour, otherwise MM:SS, each part
     * zero-padded: 3,725,000 ms gives 01:02:05 and 65,000 ms gives 01:05; leftover milliseconds
     * are dropped by integer division.
     */
    public String getTimeFormat(long time) {
        long sec = time / 1000;
        long h = sec / 3600;
        long m = (sec % 3600) / 60;
        long s = sec % 60;
        if (h > 0) {
            return (String.format("%02d:%02d:%02d", (long) Math.ceil(h), (long) Math.ceil(m), s));
        } else {
            return (String.format("%02d:%02d", (long) Math.ceil(m), s));
        }
    }

    /**
     * Reads the media duration of the saved file, stores it in t.extension as formatted text,
     * persists the task and returns the text. extension is set to mp4 first, so a missing file,
     * unreadable metadata or a null duration, which makes parseInt throw, leaves mp4 as the
     * fallback that checkState hides.
     */
    String getduration(Task t) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        t.extension = "mp4";
        try {
            retriever.setDataSource(t.save_address1 + "/" + t.name);

            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            // parseInt caps the duration at about 24.8 days of milliseconds; larger values throw
            // and leave the fallback in place.
            long duration = Integer.parseInt(time);
            t.extension = getTimeFormat(duration);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released on every path, success or failure.
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
        }

        dm.tasksDataSource.update(t);
        return t.extension;
    }

    /**
     * Extracts a MINI_KIND thumbnail from the saved video and writes it as PNG to the cache folder
     * under the name-hash key; the quality value 85 has no effect for PNG. The stream is opened
     * before the null check, so an empty cache file is created even when no frame could be read,
     * and later binds take the Glide branch for it.
     */
    Bitmap createBitmapfromPath(Task t) {

        File videoFile = new File(t.save_address1 + "/" + t.name);
        String videoPath = videoFile.getAbsolutePath();
        Bitmap b = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

        //Save to cache
        File dir;
        dir = new File(thumbnailCachePath);
        // mkdirs creates the hidden folder and any missing parents.
        if (!dir.exists()) dir.mkdirs();

        File cacheFile = new File(dir, "" + t.name.hashCode());
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(cacheFile, false);
            if (b != null)
                b.compress(Bitmap.CompressFormat.PNG, 85, fout);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (fout != null) fout.flush();
            if (fout != null) fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return b;
    }

    /**
     * Loads a rewarded ad into the shared static mAd and, when context is an Activity and no
     * interstitial is held, shows it as soon as it arrives. A failed load leaves mAd null so the
     * next qualifying call tries again, and dismissing the ad clears it too.
     */
    public static void loadRewardedVideoAd(Context context) {


        AdRequest adRequest = new AdRequest.Builder().build();
        helper.getInstance(context);
        RewardedAd.load(context, helper.getInstance(context).getVideoAD(),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ContentValues", loadAdError.getMessage());
                        mAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mAd = rewardedAd;
                        mAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ContentValues", "Ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("ContentValues", "Ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ContentValues", "Ad was dismissed.");
                                mAd = null;
                            }
                        });
                        if (context instanceof Activity)
                            if (interstitial == null) mAd.show((Activity) context, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    Log.d("ContentValues", "The user earned the reward.");
                                }
                            });
                        Log.d("ContentValues", "Ad was loaded.");
                    }
                });
    }

    /**
     * Counts its own calls under the ShowAds key in the rate_app preferences and lets helper
     * decide from that count. If getlaunch_count_video approves, it shows the held rewarded ad or
     * loads one and returns; otherwise, if getlaunch_count_Ads2 approves and neither ad is held,
     * it loads an interstitial and shows it on arrival. Every call adds one to the count.
     */
    public static void ShowAds(final Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = mPrefs.edit();
        // The default of 1 means the first call passes a count of 1 to helper.
        final long V = mPrefs.getLong("ShowAds", 1);
        if (helper.getInstance(mContext).getlaunch_count_video(V)) {

            // A held rewarded ad is shown only when no interstitial is held; with none held a load
            // starts, and loadRewardedVideoAd shows the ad on arrival.
            if (mAd == null) {
                loadRewardedVideoAd(mContext);
            } else {
                if (mContext instanceof Activity)
                    if (interstitial == null) mAd.show((Activity) mContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("ContentValues", "The user earned the reward.");
                        }
                    });
            }
            // The early return writes the increment with apply, while the normal exit below uses
            // commit.
            mEditor.putLong("ShowAds", V + 1).apply();
            return;
        }
        if (helper.getInstance(mContext).getlaunch_count_Ads2(V)) {

            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is skipped while either static ad is held.
            if (interstitial == null)
                if (mAd == null) {

                    InterstitialAd.load(mContext, helper.getInstance(mContext).getinterstitialAD(), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    interstitial = interstitialAd;
                                    interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");

                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            interstitial = null;
                                            Log.d("TAG", "The ad was shown.");

                                        }
                                    });
                                    // The interstitial is shown only when the context is an
                                    // Activity; otherwise it stays in the static field, which this
                                    // variant clears only on showing, so later loads here and
                                    // rewarded shows remain blocked.
                                    if (mContext instanceof Activity)
                                        interstitial.show((Activity) mContext);
                                    Log.i("ContentValues", "onAdLoaded");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Handle the error
                                    Log.i("ContentValues", loadAdError.getMessage());
                                    interstitial = null;
                                }
                            });
                }
        }

        mEditor.putLong("ShowAds", V + 1).commit();
    }

    /**
     * Same flow as ShowAds with its own counter key ShowAdsv3 and getlaunch_count_Ads3 as the
     * interstitial gate, so each variant keeps a separate count.
     */
    public static void ShowAdsv3(final Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = mPrefs.edit();
        final long V = mPrefs.getLong("ShowAdsv3", 1);
        if (helper.getInstance(mContext).getlaunch_count_video(V)) {

            if (mAd == null) {
                loadRewardedVideoAd(mContext);
            } else {
                if (mContext instanceof Activity)
                    if (interstitial == null) mAd.show((Activity) mContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("ContentValues", "The user earned the reward.");
                        }
                    });
            }
            mEditor.putLong("ShowAdsv3", V + 1).apply();
            return;
        }
        if (helper.getInstance(mContext).getlaunch_count_Ads3(V)) {

            AdRequest adRequest = new AdRequest.Builder().build();
            if (interstitial == null)
                if (mAd == null) {

                    InterstitialAd.load(mContext, helper.getInstance(mContext).getinterstitialAD(), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {

                                    interstitial = interstitialAd;
                                    interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");

                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            interstitial = null;

                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                    if (mContext instanceof Activity)
                                        interstitial.show((Activity) mContext);
                                    Log.i("ContentValues", "onAdLoaded");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Handle the error
                                    Log.i("ContentValues", loadAdError.getMessage());
                                    interstitial = null;
                                }
                            });
                }
        }

        mEditor.putLong("ShowAdsv3", V + 1).commit();
    }

    /**
     * Same flow with counter ShowAdsg, but the interstitial branch is gated by is_stopnav2_en_in,
     * which is not given the count, and every exit saves with apply.
     */
    public static void ShowAdsg(final Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = mPrefs.edit();
        final long V = mPrefs.getLong("ShowAdsg", 1);
        if (helper.getInstance(mContext).getlaunch_count_video(V)) {

            if (mAd == null) {
                loadRewardedVideoAd(mContext);
            } else {
                if (mContext instanceof Activity)
                    if (interstitial == null) mAd.show((Activity) mContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("ContentValues", "The user earned the reward.");
                        }
                    });
            }
            mEditor.putLong("ShowAdsg", V + 1).apply();
            return;
        }
        if (helper.getInstance(mContext).is_stopnav2_en_in()) {

            AdRequest adRequest = new AdRequest.Builder().build();
            if (interstitial == null)
                if (mAd == null) {

                    InterstitialAd.load(mContext, helper.getInstance(mContext).getinterstitialAD(), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {

                                    interstitial = interstitialAd;
                                    interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            // This variant clears the static interstitial on
                                            // dismissal or failure rather than when it is shown,
                                            // so it stays held while the ad is on screen.
                                            interstitial = null;

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            interstitial = null;

                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            Log.d("TAG", "The ad was shown.");

                                        }
                                    });
                                    if (mContext instanceof Activity)
                                        interstitial.show((Activity) mContext);
                                    Log.i("ContentValues", "onAdLoaded");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Handle the error
                                    Log.i("ContentValues", loadAdError.getMessage());
                                    interstitial = null;
                                }
                            });
                }
        }

        mEditor.putLong("ShowAdsg", V + 1).apply();
    }

    /**
     * Same flow with counter ShowAdsss and getlaunch_count_Ads as the gate; it logs the count and
     * helper's launch_count_Ads_a value first, and like ShowAdsg it releases the interstitial on
     * dismissal or failure.
     */
    public static void ShowAdsss(final Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = mPrefs.edit();
        final long V = mPrefs.getLong("ShowAdsss", 1);
        Log.e("test", "launch_count :" + V);
        Log.e("test", "launch_count-a :" + helper.getInstance(mContext).launch_count_Ads_a());
        if (helper.getInstance(mContext).getlaunch_count_video(V)) {

            if (mAd == null) {
                loadRewardedVideoAd(mContext);
            } else {
                if (mContext instanceof Activity)
                    if (interstitial == null) mAd.show((Activity) mContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("ContentValues", "The user earned the reward.");
                        }
                    });
            }
            mEditor.putLong("ShowAdsss", V + 1).apply();
            return;
        }
        if (helper.getInstance(mContext).getlaunch_count_Ads(V)) {

            AdRequest adRequest = new AdRequest.Builder().build();
            if (interstitial == null)
                if (mAd == null) {

                    InterstitialAd.load(mContext, helper.getInstance(mContext).getinterstitialAD(), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {

                                    interstitial = interstitialAd;
                                    interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            interstitial = null;

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            interstitial = null;

                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                    if (mContext instanceof Activity)
                                        interstitial.show((Activity) mContext);
                                    Log.i("ContentValues", "onAdLoaded");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Handle the error
                                    Log.i("ContentValues", loadAdError.getMessage());
                                    interstitial = null;
                                }
                            });
                }
        }

        mEditor.putLong("ShowAdsss", V + 1).commit();
    }

    /**
     * Adds a task to the view holder task map.
     *
     * @param task The task.
     */
    public void addTaskForViewHolder(Task task) {
        taskSparseArray.put(task.getDownloadId(), task);
    }

    /**
     * Unregisters a download so updateViewHolder stops tagging it; a tag already set on the task
     * is left in place.
     */
    public void removeTaskForViewHolder(int taskId) {
        taskSparseArray.remove(taskId);
    }

    /**
     * Tags a registered task with the holder so listener callbacks can find its row; ids not in
     * taskSparseArray are ignored.
     */
    public void updateViewHolder(int id, DownlodItem.ViewHolder viewHolder) {
        Task task = taskSparseArray.get(id);
        if (task == null) {
            return;
        }
        task.setTag(viewHolder);
    }

    void StartTimer() {
    }

    public static boolean checkvalidurl(String url) {
        try {
            String regex = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+(:\\d+)?([/?].*)?$";
            Pattern p = Pattern.compile(regex);
            if (p.matcher(url).find()) {
                System.out.println("String contains URL");
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as one from a null url, falls back to URLUtil.isValidUrl.
            return URLUtil.isValidUrl(url);

        }


    }

    /**
     * Instance variant used by AddNewDownload with a fixed limit of 45: URLs are named by
     * URLUtil.guessFileName, cut to 45 characters and then cleaned, keeping underscores; other
     * text is cleaned, cut to 45 and given a dot plus type, so clip one with mp4 gives
     * clip_one.mp4. The suffix is added after the cut, so that result can exceed 45 characters.
     */
    String makeSafeFilename(String medias, String type, String url) {
        String safe = "";
        String media = medias;
        if (media == null) {
            media = url;
        }
        if (checkvalidurl(media)) {
            safe = URLUtil.guessFileName(media, null,
                    MimeTypeMap.getFileExtensionFromUrl(media));
            if (safe.length() > 45)
                safe = safe.substring(0, 45);
            safe = safe.replaceAll("[^\\w.-]", "_");
        } else {
            safe = media.replaceAll("[^\\w.-]", "_");
            if (safe.length() > 45) {
                safe = safe.substring(0, 45);
            }
            safe = safe + "." + type;
        }
        return safe;
    }

    /**
     * Returns false in every case, which fixes the type 4 layout chosen in onCreateViewHolder.
     */
    public static boolean getRandomBoolean() {
        return false;
    }

    /**
     * Adds one FrameLayout placeholder when helper enables ads and the current row count, tasks
     * and earlier placeholders alike, is a multiple of ITEMS_PER_AD. ITEMS_PER_AD must not be
     * zero, or the modulo throws ArithmeticException.
     */
    private void addNativeExpressAds() {


        try {
            context.getResources().getString(R.string.hello_world).equals("1");
        } catch (Exception e) {

        }
        if (!helper.getInstance(context).is_stopnav_en_in()) return;
        if (objects.size() % helper.getInstance(context).ITEMS_PER_AD() == 0) {
            try {
                // With fromend true the placeholder goes to index 0, next to the task
                // AddNewDownload has just inserted there.
                if (fromend)
                    objects.add(0, new FrameLayout(context));
                else
                    objects.add(new FrameLayout(context));
            } catch (Exception e) {

            }

            added += helper.getInstance(context).ITEMS_PER_AD() + 1;
            // Each inserted placeholder triggers a full redraw of the list.
            notifyDataSetChanged();

        }
    }

    /**
     * Holder for both native ad row types: a bare FrameLayout placeholder, whose template stays
     * null, and an inflated template layout whose root becomes template when it is a TemplateView.
     */
    static class ViewHolderAD extends RecyclerView.ViewHolder {
        TemplateView template;

        public ViewHolderAD(View itemView) {
            super(itemView);
            if (itemView instanceof TemplateView) this.template = (TemplateView) itemView;

        }
    }

    /**
     * Holder for a task row; it caches the row's views and routes every update method into
     * checkState with the figures each download event supplies.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Download id of the task currently bound, set by update on each bind; checkCurrentHolder
         * compares it with a task's id to reject callbacks meant for another task.
         */
        public int id;
        private ImageView remove, share, imageView, control;
        public ImageView shareover;
        private TextView title, speed, size,
                percent, message, duration;
        private CardView cardView;
        private ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            imageView = itemView.findViewById(R.id.imageview);
            duration = itemView.findViewById(R.id.duration);
            title = itemView.findViewById(R.id.title);
            speed = itemView.findViewById(R.id.speed);
            size = itemView.findViewById(R.id.size);
            remove = itemView.findViewById(R.id.remove);
            control = itemView.findViewById(R.id.Img_clic);
            share = itemView.findViewById(R.id.share);
            shareover = itemView.findViewById(R.id.share2);
            percent = itemView.findViewById(R.id.percent);

            message = itemView.findViewById(R.id.message);

            progressBar = itemView.findViewById(R.id.progress_bar);
        }

        public void update(int id, int position) {
            this.id = id;

        }

        /**
         * For status 5 the thumbnail is regenerated, the in-memory state set to completed and the
         * duration read before the redraw, so the completed layout has its image and duration text
         * ready.
         */
        public void updateDownloaded(Task task, int status) {
            if (status == 5) {
                task.b = createBitmapfromPath(task);
                task.state = 5;
                task.extension = getduration(task);
            }
            checkState(task, status, this, 0, 0, 0, 0);
        }

        public void updateNotDownloaded(Task task, int status, long downloadedSize, long length) {
            checkState(task, status, this, downloadedSize, length, 0, 0);
        }

        public void updateDownloading(Task task, int status, long downloadedSize, long length, int download_rate, double percent) {

            checkState(task, status, this, downloadedSize, length, download_rate, percent);
        }

        public void updateRebuild(Task task, int status) {
            checkState(task, status, this, 0, 0, 0, 0);
        }

        /**
         * Maps rebuild figures onto checkState's parameters: downloaded and total become size and
         * length, and percent becomes the percent argument.
         */
        public void updateRebuilding(Task task, int percent, int downloaded, int total, int status) {
            checkState(task, status, this, downloaded, total, 120, percent);
        }
    }

    /**
     * Callback through which the row menu hands a task's urlsite back to the adapter's owner.
     */
    public interface Downloader {

        public void onHolder(String url);
    }

    /**
     * Holder for banner rows; the banner AdView itself is added into itemView on each bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }
}
