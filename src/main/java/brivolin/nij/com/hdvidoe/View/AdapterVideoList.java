/*
 * Shows a scrolling list of device videos with ad slots mixed in, and handles play, delete,
 * rename, playlist and favourite actions for each row. One list of objects backs the view: video
 * items, FrameLayout placeholders and loaded native ads. getItemViewType picks a row layout from
 * each entry's class. converttask and addNativeExpressAds build that list, and an ad slot is
 * filled either at once or when a background ad load finishes; a placeholder that is bound to the
 * screen starts its own load and is swapped for the ad. Filtering reads a snapshot taken by
 * update(), which must run before any filter does. Playing a video also records it in a history
 * table and in the history card adapter of DownloadFragmentBig.
 */
package brivolin.nij.com.hdvidoe.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import brivolin.com.brouken.player.PlayerActivity;
import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.async.FileUtils;
import brivolin.nij.com.hdvidoe.data.activty.DownloadFragmentBig;
import brivolin.nij.com.hdvidoe.data.activty.Updateable;
import brivolin.nij.com.hdvidoe.data.helper;
import brivolin.nij.com.hdvidoe.holder.rater.Prefs;
import brivolin.nij.com.hdvidoe.homepage.BrowserApp;
import brivolin.nij.com.hdvidoe.sql.SqliteClosedHelper;

public class AdapterVideoList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Cast to Activity and AppCompatActivity by the menu and rename dialog, so it must be an
     * AppCompatActivity for those actions to work.
     */
    Context context;
    /**
     * Backing list for every row, where an adapter position is an index into it. Entries are
     * ModelVideo items, FrameLayout placeholders or NativeAd objects.
     */
    ArrayList<Object> videosList = new ArrayList<>();
    /**
     * Snapshot of the shown list that the filter searches. It holds ads too, which the filter
     * skips, and it stays null until update() runs.
     */
    public ArrayList<Object> videosListfl;
    /**
     * May be null. Only the favourite action checks it; the playlist dialog receives it as given.
     */
    Updateable updateable;
    /**
     * Index at which the next loaded native ad is inserted. Each insert moves it on by
     * ITEMS_PER_AD2 plus one, so the next ad lands after that many further entries.
     */
    public int added=0;

    public AdapterVideoList(Context context, ArrayList<ModelVideo> videosList,Updateable updateable) {
        this.context = context;
        this.videosList = converttask(videosList);
        this.updateable = updateable;

    }

    /**
     * Rebuilds the list from scratch and assigns the field directly, because addNativeExpressAds
     * reads the field's size to decide where ad slots go. Calling it before the first video and
     * after each one means a slot can fall at position 0. Ads that load later are placed from the
     * start of the new list.
     */
    ArrayList<Object> converttask(ArrayList<ModelVideo> videothumbList) {
        videosList = new ArrayList<>();
        added = 0;
        addNativeExpressAds();
        // With ITEMS_PER_AD2 of 3 and native loading stopped, five videos give
        // FL,v1,v2,FL,v3,v4,FL,v5. The check uses the list size with placeholders included, so the
        // first slot comes after two videos. With loading on, nothing is inserted during the loop,
        // and loads start at sizes 0 and 3.
        for (int i = 0; i < videothumbList.size(); i++) {
            videosList.add(videothumbList.get(i));
            addNativeExpressAds();
        }
        return videosList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is a bare placeholder whose holder has no template. Type 4 is a native ad shown
        // in a template layout. Every other type gets a video row.
        if (viewType == 2){
            return new AdapterVideoList.ViewHolderAD(new FrameLayout(context));
        }
        else if (viewType == 4) {
           boolean smallLayout = AdapterVideoList.getRandomBoolean(context);
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(smallLayout  ? R.layout.ad_unifiedtemp:R.layout.ad_unifiedtempbig, parent, false);
            return new AdapterVideoList.ViewHolderAD(view);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_horizontal_simple, parent, false);
            return new MyViewHolder(v);
        }
    }

    /**
     * In onCreateViewHolder, true picks the small ad layout. A stored value of 2 means a fresh
     * coin flip on each call; any other value is compared with 0.5, so 0 gives true and 1 gives
     * false.
     */
    public static boolean getRandomBoolean(Context context) {
        Log.d("ads"," DownlodItem.ShowAds"+helper.getInstance(context).getNavADrand());
        if (helper.getInstance(context).getNavADrand()==2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return ThreadLocalRandom.current().nextBoolean();
            } else {
                return Math.random() < 0.5;
            }
        }else return helper.getInstance(context).getNavADrand() < 0.5;
    }

    /**
     * Appends one video and may then add an ad slot after it, on the same size rule that
     * converttask uses. No notify call is made here for the video itself.
     */
    public void add(ModelVideo modelVideo) {
        videosList.add(modelVideo);
        addNativeExpressAds();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof MyViewHolder) {
            // Only ModelVideo entries get a MyViewHolder, so this cast holds while the view type
            // still matches the entry at this position.
            final ModelVideo item = (ModelVideo) videosList.get(position);
            MyViewHolder holder = (MyViewHolder) holder1;
            holder.tv_title.setText(item.getTitle());
            holder.tv_duration.setText(item.getDuration());
            holder.date.setText(item.getDate());
            // load thumbnail using Glide
            Glide.with(this.context)
                    .load(item.getData())
                    .placeholder(R.drawable.ic_music)
                    .into(holder.imgView_thumbnail);
            // A TextView only runs a marquee while it is selected, so this lets a long title
            // scroll when the layout asks for a marquee.
            holder.tv_title.setSelected(true);
            // The stored position travels with the item through the view tag to the menu. The
            // removal and rename steps look the item up again by indexOf instead.
            item.position=position;
            holder.more.setTag(item);
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final  ModelVideo video =(ModelVideo)view.getTag();
                     Addmenu((ImageView) view,video, video.position);

                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player receives a MediaStore content URI built from the video id, not
                    // the item's own data URI.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.getId());
                    Intent mpVideoIntent = new Intent(context, PlayerActivity.class);
                    mpVideoIntent.setData(uri);
                    mpVideoIntent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(mpVideoIntent);
                   // Playback has already started, so turning history off only skips the recording
                   // below.
                   if(!Prefs.keys().issavevideoHistory()){
                        return;}
                    // Created on first use and then kept in the static field for every later
                    // click.
                    if(BrowserApp.helperSql==null){
                        BrowserApp.helperSql=new SqliteClosedHelper(v.getContext(),"historyfast2");
                    }
                    BrowserApp.helperSql.delete(item);
                    BrowserApp.helperSql.insertTable(item);
                    // Assumes DownloadFragmentBig.adapterVideoListhor has been set before any
                    // video row is clicked. The video's earlier card goes, as its row did.
                    ArrayList<ModelVideo> cards = DownloadFragmentBig.adapterVideoListhor.videosList;
                    // Only the first card with a matching id is removed, and the removal is
                    // notified before the append. For example, cards with ids 7, 3 and 9, after 3
                    // is played, become 7, 9, 3.
                    for (int i = 0; i < cards.size(); i++) {
                        if (cards.get(i).getId() == item.getId()) {
                            cards.remove(i);
                            DownloadFragmentBig.adapterVideoListhor.notifyItemRemoved(i);
                            break;
                        }
                    }
                    DownloadFragmentBig.adapterVideoListhor.videosList.add(item);
                    DownloadFragmentBig.adapterVideoListhor.notifyItemInserted(DownloadFragmentBig.adapterVideoListhor.videosList.size()-1);
                    if (DownloadFragmentBig.hislayout != null) {
                        DownloadFragmentBig.hislayout.setVisibility(View.VISIBLE);
                    }

                }
            });
        }else if (holder1 instanceof ViewHolderAD) {
            ViewHolderAD holder = (ViewHolderAD) holder1;
            // The loader is built on every bind, but a request is sent below only while the slot
            // still holds a placeholder.
            AdLoader.Builder builder
                    = new AdLoader.Builder(context, helper.getInstance(context).getNavAD3(""));

            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeTemplateStyle.Builder aa = new NativeTemplateStyle.Builder();
                            ColorDrawable d = new ColorDrawable(Color.WHITE);
                            aa.withMainBackgroundColor(d);
                            aa.build();
                            try {
                               // The position captured at bind may no longer hold this placeholder
                               // when the ad arrives. Replacing only a FrameLayout keeps the ad
                               // from overwriting a video, and the catch covers a position past
                               // the end of the list.
                               Object bb= videosList.get(position);
                               if(bb instanceof  FrameLayout){
                                   videosList.set(position,nativeAd);
                                   // This changes the entry's view type from 2 to 4, so the row is
                                   // rebound with a template holder and takes the else branch
                                   // below.
                                   notifyItemChanged(position);
                               }
                            }catch (Exception e){
                                e.printStackTrace();
                            }



                        }
                    });
            AdLoader adnav = builder.build();

            if ( videosList.get(position) instanceof FrameLayout){
                adnav.loadAd(new AdRequest.Builder().build());
            }else {
                // Here the entry is already a loaded NativeAd, so it is drawn in the template on a
                // white background.
                NativeTemplateStyle.Builder aa = new NativeTemplateStyle.Builder();
                ColorDrawable d = new ColorDrawable(Color.WHITE);
                aa.withMainBackgroundColor(d);
                NativeTemplateStyle styles = aa.build();
                holder.template.setStyles(styles);
                holder.template.setNativeAd((NativeAd) videosList.get(position));
            }

        }
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // performFiltering runs on a worker thread and this method runs on the UI thread.
                // The matches are rebuilt through converttask, so ad slots are laid out anew and
                // added starts again from zero.
                videosList = converttask((ArrayList<ModelVideo>) results.values);
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults results = new FilterResults();
                ArrayList<Object> filteredArrayNames = new ArrayList<>();
                // The whole lowercased query is matched as a substring of each lowercased, trimmed
                // title, so "cat" keeps "My Cat Video". An empty query matches every video and
                // gives back the full snapshot without its old ads.
                String query = charSequence.toString().toLowerCase();
                String[] queryWord=query.split(",");
                ArrayList<String> queryList = new ArrayList<String>(queryWord.length);
                for ( String  w : queryWord){
                    w = w.trim();
                    if ( w.length() > 0){
                        queryList.add(w);
                    }
                }



                // Entries that are not videos are skipped, so ads never reach the results.
                for (Object g : videosListfl) {
                    if(g instanceof ModelVideo) {
                        ModelVideo video = (ModelVideo) g;
                        if (video.title.toLowerCase().trim().contains(query)) {
                            filteredArrayNames.add(video);
                        }
                    }
                }
                results.count = filteredArrayNames.size();
                results.values = filteredArrayNames;


                return results;
            }
        };
    }

    public void update() {

        // A copy, so a filter reading it on its worker thread never meets an ad being added to
        // the shown list.
        videosListfl = new ArrayList<>(videosList);

    }

    /**
     * Item ids 2 to 5 are the cases matched in the switch below. pos is only passed on to the
     * rename dialog.
     */
    void Addmenu(final ImageView view, final ModelVideo videoItemModel, final int pos) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenu().add(Menu.NONE, 2, 2, R.string.deletevideo);
        popupMenu.getMenu().add(Menu.NONE, 3, 3, R.string.renamefile);
        popupMenu.getMenu().add(Menu.NONE, 4, 4, R.string.addtoplaylist);
        popupMenu.getMenu().add(Menu.NONE, 5, 5, R.string.addtofav);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case 2:
                        // The positive answer only takes the row out of both lists. The negative
                        // answer also deletes the file, and cancel does nothing.
                        new AlertDialog.Builder(context)
                                .setMessage(R.string.delete).setPositiveButton(R.string.yesfrom, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The index is read while the item is still in the
                                                // list, so the notified position is the one it
                                                // occupied.
                                                notifyItemRemoved(videosList.indexOf(videoItemModel));
                                                videosList.remove(videoItemModel);
                                                videosListfl.remove(videoItemModel);
                                            }
                                        });
                                    }
                                }).setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               return;
                            }
                        })            .setNegativeButton(R.string.nofrom, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                File k = null;
                                try {
                                    // If the URI can't be resolved to a file, nothing is removed
                                    // and only a toast is shown.
                                    k = FileUtils.getFileFromUri(context, videoItemModel.getData());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    NinjaToast.show(context, R.string.file_not_found);
                                    return;
                                }
                                notifyItemRemoved(videosList.indexOf(videoItemModel));
                                videosList.remove(videoItemModel);
                                videosListfl.remove(videoItemModel);
                                // The row is already gone when the file is deleted. The boolean
                                // result of delete is not checked.
                                k.delete();
                            }
                        }).show();
                        return true;
                    case 3:
                        showEditDialog(videoItemModel, pos);
                        return true;
                    case 4:
                        // The dialog receives the same callback the favourite case calls, and
                        // context is cast to reach the support fragment manager.
                        AddPlaylistDialog dialog=AddPlaylistDialog.newInstance(videoItemModel);
                        dialog.setUpdatable(updateable);
                        dialog.show(((AppCompatActivity)context).getSupportFragmentManager(),"ADD_PLAYLIST");
                        return true;

                    case 5:
                        // After the favourite is added, the listener is told so it can reload.
                        PlaylistVideo.addToPlaylistfav(videoItemModel);
                        Toast.makeText(context,"Added To Favourite",Toast.LENGTH_SHORT).show();
                        if(updateable!=null){
                            updateable.update();
                        }
                        return true;

                    default:
                        return false;
                }

            }
        });

    }

    final void showEditDialog(final ModelVideo videoItemModel, final int pos) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);

        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_edit, null, false);
        builder.setView(layout);

        File k = null;
        // The file is resolved before the dialog is built. If that fails, a toast is shown and no
        // dialog opens.
        try {
            k = FileUtils.getFileFromUri(context, videoItemModel.getData());
        } catch (Exception e) {
            e.printStackTrace();
            NinjaToast.show(context, R.string.file_not_found);
            return;
        }
        final File finalFrom = k;

        final EditText editText = layout.findViewById(R.id.dialog_edit);
        AppCompatButton positiveButton = layout.findViewById(R.id.renamefile);
        AppCompatButton negativeButton = layout.findViewById(R.id.cancel);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename button fires the same editor action as the keyboard's Done key, so
                // both paths run the listener below.
                editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setTitle(R.string.dialog_renamevideo);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // The field is prefilled with the full file name, extension included, and the cursor is
        // placed at its end.
        editText.setHint(R.string.dialog_rename);
        String name = finalFrom.getName();
        editText.setText(name);
        editText.requestFocus();
        editText.setSelection(name.length());


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:

                        final String newTitle = editText.getText().toString().trim();




                        // An empty name keeps the dialog open, and returning true consumes the
                        // action.
                        if (newTitle.isEmpty()) {
                            NinjaToast.show(context, R.string.toast_input_empty);
                            return true;
                        }

                        // The typed text becomes the whole new name in the same folder, so an
                        // extension left out here is gone from the file. For example, "clip.mp4"
                        // edited to "trip.mp4" becomes the parent folder plus "/trip.mp4".
                        File to = new File(finalFrom.getParentFile() + "/" + newTitle );

                        // The model changes only when renameTo succeeds. On failure the dialog
                        // still closes below, with no message.
                        if (finalFrom.exists() && finalFrom.renameTo(to)) {
                            // The row is found again, since rows may have moved since it was bound.
                            // The video now lives at the new file.
                            videoItemModel.title=newTitle;
                            videoItemModel.data=Uri.fromFile(to);
                            videoItemModel.uristring=videoItemModel.data.toString();
                            notifyItemChanged(videosList.indexOf(videoItemModel));
                        }
                        // The dialog closes one second after Done, whether or not the rename
                        // worked. The Handler posts to the looper of the thread running this
                        // listener.
                        final Handler handler = new Handler();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.hide();
                                dialog.dismiss();
                            }
                        }, 1000);


                        return false;
                }
                return false; // pass on to other listeners.
            }
        });
    }

    /**
     * True only for video entries; anything else is an ad slot.
     */
    Boolean checkTask(int x) {
        Object item = videosList.get(x);
        if (item instanceof ModelVideo) {
            return true;
        } else {
            return false;
        }
    }

    // Determines the view type for the given position.
    @Override
    public int getItemViewType(int position) {

        // Videos get the default type, 0. Entries matching none of the classes below also fall
        // back to it.
        if (checkTask(position)) {
            return super.getItemViewType(position);
        }
        if (videosList.get(position) instanceof NativeAd) {
            return 4;
        } else if (videosList.get(position) instanceof UnifiedNativeAd) {
            return 4;
        } else if (videosList.get(position) instanceof FrameLayout) {
            return 2;
        } else if (videosList.get(position) instanceof AdView) {
            return 3;
        } else {
            return super.getItemViewType(position);
        }

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_duration;
        ImageView imgView_thumbnail;
        private TextView date;
        public ImageView more;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            this.date = itemView.findViewById(R.id.date);
            imgView_thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            this.more = itemView.findViewById(R.id.more);
        }
    }

    // Holds a native ad template, or a placeholder FrameLayout until an ad is loaded.
    static class ViewHolderAD extends RecyclerView.ViewHolder {
        TemplateView template;

        public ViewHolderAD(View view) {
            super(view);
            // Placeholder holders wrap a plain FrameLayout, so template stays null for them.
            // onBindViewHolder only uses it for loaded ads.
            if(view instanceof TemplateView) {
                this.template = (TemplateView) view;
            }
        }
    }

    // Inserts an ad slot every ITEMS_PER_AD2 items: a placeholder FrameLayout when native
    // loading is stopped, otherwise a native ad loaded in the background.
    private void addNativeExpressAds() {
        try {
            if (this.context.getResources().getString(R.string.hello_world).equals("1")) {
            }
        } catch (Exception e) {
        }
        // With native loading stopped, a FrameLayout goes in at once when the size is a multiple
        // of ITEMS_PER_AD2, and onBindViewHolder later loads an ad into it once it is shown. added
        // advances here too but places nothing in this branch.
        if (helper.getInstance(context).is_stopnav_en_in()){
            if (!(videosList.size() % helper.getInstance(context).ITEMS_PER_AD2() == 0)) {
                return;
            }
                    try {
                        videosList.add(new FrameLayout(context));
                    }catch (Exception e){

                    }
            added = added + helper.getInstance(context).ITEMS_PER_AD2() + 1;

            return;
        }
        // Same size rule, but nothing is inserted now. A request starts, and the ad is placed when
        // it arrives, so the list only grows later.
        if (!(videosList.size() % helper.getInstance(context).ITEMS_PER_AD2() == 0)) {
            return;
        }
        AdLoader.Builder builder
                = new AdLoader.Builder(context, helper.getInstance(context).getNavAD3(""));

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        NativeTemplateStyle.Builder aa = new NativeTemplateStyle.Builder();
                        ColorDrawable d = new ColorDrawable(Color.WHITE);
                        aa.withMainBackgroundColor(d);
                        aa.build();

                        try {
                            // Each ad goes at index added, or at the end once that index is past
                            // the list. With ITEMS_PER_AD2 of 3, ads land at 0, then 4, then 8
                            // while the list is long enough. Each one pushes later entries down by
                            // one.
                            if (added >= videosList.size()) {
                                 videosList.add(nativeAd);
                    } else {
                                videosList.add(added, nativeAd);
                            }
                        } catch (Exception e) {
                            videosList.add(nativeAd);
                        }

                        added = added + helper.getInstance(context).ITEMS_PER_AD2() + 1;

                        // A full refresh is used because the insert can shift every later row.
                        notifyDataSetChanged();
                    }
                });
        AdLoader adnav = builder.build();
        adnav.loadAd(new AdRequest.Builder().build());
    }


}
