/*
 * Shows a searchable vertical list that mixes ModelVideo rows with native-ad entries, all in one
 * ArrayList<Object>. getItemViewType maps each entry to view type 0 for a video or 4 for an ad,
 * and onCreateViewHolder and onBindViewHolder branch on that type. addAll rebuilds the list with
 * converttask and then lets addNativeExpressAds insert one ad or append one FrameLayout
 * placeholder, tracked by the shared index added. An ad row whose entry is still a placeholder
 * loads a NativeAd when it is bound and stores it in place of the placeholder. The filter always
 * searches videosListfl and republishes through converttask, so filtered results contain only
 * videos.
 */
package brivolin.nij.com.hdvidoe.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import brivolin.com.brouken.player.PlayerActivity;
import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.async.FileUtils;
import brivolin.nij.com.hdvidoe.data.activty.Updateable;
import brivolin.nij.com.hdvidoe.data.helper;

public class AdapterVideoListpl extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


     /**
      * Entries currently displayed. Each is a ModelVideo, a NativeAd, a FrameLayout placeholder or
      * another ad object, and getItemCount counts them all.
      */
     ArrayList<Object> videosList = new ArrayList<>();
    /**
     * Unfiltered source that the filter searches. It must be assigned from outside before any
     * filtering runs, because the constructor never sets it.
     */
    public ArrayList<Object> videosListfl;
    Context context;
    /**
     * Index where the next loaded native ad is inserted. converttask resets it to 0, and each
     * placed ad or placeholder advances it by ITEMS_PER_AD2 + 1.
     */
    public int added = 0;
    @Override
    public  Filter getFilter() {
        return new Filter() {
            @Override
            protected  void publishResults(CharSequence constraint, FilterResults results) {
                // Republishing goes through converttask, so the list becomes a fresh copy of the
                // matches and added goes back to 0.
                videosList = converttask((ArrayList<ModelVideo>) results.values);
                notifyDataSetChanged();
            }
            @Override
            protected  FilterResults performFiltering(CharSequence input) {

                FilterResults results = new FilterResults();
                ArrayList<Object> filterListmember = new ArrayList<>();
                // Matching compares the whole lowercased query against each title. For example,
                // "Cat" becomes "cat" and matches "My Cat.mp4". The comma-split groups below do
                // not take part in the match.
                input = input.toString().toLowerCase();
                String[] filters = input.toString().split(",");
                ArrayList<String> groups = new ArrayList<>(filters.length);

                for(String temp: filters) {
                    temp = temp.trim();
                    if (temp.length() > 0) {
                        groups.add(temp);
                    }
                }

                // Only ModelVideo entries are tested, so ad entries never appear in filtered
                // results.
                for (Object model : videosListfl) {
                    if (model instanceof ModelVideo) {
                        ModelVideo video = (ModelVideo) model;
                        if (video.title.toLowerCase().trim().contains(input)) {
                            filterListmember.add(video);
                        }
                    }
                }
                results.count = filterListmember.size();
                results.values = filterListmember;
                return results;
            }
        };
    }

    /**
     * Passed on to AddPlaylistDialog so that the dialog can report its changes.
     */
    Updateable updateable;

    public  interface OnItemClickListener {

    }

    public void SetOnItemClickListener(OnItemClickListener mClickListener) {

    }

    public AdapterVideoListpl(Context context, ArrayList<ModelVideo> videosList, Updateable updateable) {
        this.context= context;

        // converttask assigns the field itself as a side effect, and this assignment stores the
        // same list again.
        this.videosList = converttask(videosList);
        this.updateable = updateable;
    }

    /**
     * Copies the items into a new list, assigns it to videosList and resets added to 0. Every
     * caller therefore starts ad placement from index 0.
     */
    ArrayList<Object> converttask(ArrayList<ModelVideo> items) {

        videosList = new ArrayList<>();
        added = 0;
        for (int i = 0; i < items.size(); i++) {
            videosList.add(items.get(i));
        }

        return videosList;
    }



    /**
     * Chooses between the two ad layouts. A stored setting of 2 means a coin flip, using
     * ThreadLocalRandom on API 21 and later and Math.random below that. Any other value returns
     * true only when it is below 0.5. For example, 0 gives true and 1 gives false.
     */
    public static boolean getRandomBoolean(Context context) {

        Log.d("ads", " DownlodItem.ShowAds" + helper.getInstance(context).getNavADrand());
        long x = helper.getInstance(context).getNavADrand();
        if (x == 2) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return ThreadLocalRandom.current().nextBoolean();
            } else {
                double number = Math.random();
                if (number < 0.5) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        // The long setting is compared with a float here, so every value other than 2 that is 0 or
        // less yields true.
        if (helper.getInstance(context).getNavADrand() < 0.5f) {
            return true;
        } else {
            return false;
        }
    }

     static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_duration,date;
        public ImageView more;

        ImageView imgView_thumbnail;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            date = itemView.findViewById(R.id.date);
            imgView_thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            more = itemView.findViewById(R.id.more);
        }
    }

    /**
     * Ad row. The inflated ad layout's root view itself is cast to TemplateView, so both ad
     * layouts must have a TemplateView as their root.
     */
    static class ViewHolderAD extends RecyclerView.ViewHolder{
        TemplateView template;

        public ViewHolderAD(View itemView) {
            super(itemView);


            template =(TemplateView)itemView;

        }
    }


    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 4 picks the small or the big ad layout per created holder through
        // getRandomBoolean. Every other type gets the video row layout.
        if (viewType == 4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getRandomBoolean(context) ? R.layout.ad_unifiedtemp : R.layout.ad_unifiedtempbig, parent, false);
            return new ViewHolderAD(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_horizontal_simple, parent, false);
            return new MyViewHolder(itemView);
        }
    }

    /**
     * Replaces all entries with the given videos and then runs ad placement once on the new list.
     */
    public void addAll(ArrayList<ModelVideo> model) {
        videosList.clear();
        videosList = converttask(model);
        addNativeExpressAds();
    }
    @Override
    public  void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            //Bind
            final ModelVideo modelVideo = (ModelVideo) videosList.get(position);
            final MyViewHolder holder2 = (MyViewHolder) holder;
            holder2.tv_title.setText(modelVideo.getTitle());
            holder2.tv_duration.setText(modelVideo.getDuration());
            holder2.date.setText(modelVideo.getDate());
            //Use Glide to load thumbnail
            Glide.with(context)
                    .load(modelVideo.getData())
                    .placeholder(R.drawable.ic_music)
                    .into(holder2.imgView_thumbnail);
            holder2.tv_title.setSelected(true);
            // Stores the bound position on the model, so the menu handler knows which index to act
            // on even after the row is recycled.
            modelVideo.position = position;
            holder2.more.setTag(modelVideo);
            holder2.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelVideo item = (ModelVideo) view.getTag();
                    // The model is read back from the button's tag, not from the row captured at
                    // bind time.
                    Addmenu((ImageView) view, item, item.position);
                }
            });
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the horizontal adapter, playback uses the model's own data URI
                    // directly.
                    Uri uri = modelVideo.getData();

                    Intent openVideoIntent = new Intent(context, PlayerActivity.class);
                    openVideoIntent.setData(uri);
                    openVideoIntent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(openVideoIntent);

                }
            });

        } else if (holder instanceof ViewHolderAD) {

            // A fresh AdLoader is built on every bind, but a request is only sent when the entry
            // is still a FrameLayout placeholder.
            final ViewHolderAD h = (ViewHolderAD) holder;
            AdLoader.Builder builder = new AdLoader.Builder(context, helper.getInstance(context).getNavAD3(""));



            builder.forNativeAd(
                    new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        // OnLoadedListener implementation.
                        @Override
                        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {

                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();

                            // The loaded ad is shown at once in this holder's template, before the
                            // list entry is updated.
                            h.template.setStyles(styles);
                            h.template.setNativeAd(unifiedNativeAd);


                            // The placeholder is replaced only if it is still at this position, so
                            // a list that changed while the ad loaded is left alone. An index that
                            // is now out of range is caught here.
                            try {
                                if (videosList.get(position) instanceof FrameLayout) {
                                    videosList.set(position, unifiedNativeAd);
                                    // Rebinding this position sends it down the stored-ad branch
                                    // below, which shows the ad without loading again.
                                    notifyItemChanged(position);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            if (videosList.get(position) instanceof FrameLayout) {
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {


                // The entry is already a loaded ad, so it is styled and shown directly.
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                h.template.setStyles(styles);
                h.template.setNativeAd((NativeAd) videosList.get(position));

            }



        }
    }
    @Override
    public  int getItemCount() {
        return videosList.size();
    }



    /**
     * Builds a popup for the row's overflow button. The menu holds one entry, delete, with id 2.
     */
    void Addmenu(ImageView v, final ModelVideo video, final int i) {
        PopupMenu popup = new PopupMenu(context, v);

        Menu menu= popup.getMenu();

        menu.add(Menu.NONE, 2, 2, R.string.deletevideo);
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public  boolean onMenuItemClick(MenuItem item) {
                final int itemId = item.getItemId();
                if (itemId == 2) {
                    // In this dialog, the positive button only removes the entry from the list on
                    // the UI thread, while the negative button also resolves the video's file and
                    // deletes it from storage.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(context).setMessage(R.string.delete).setPositiveButton(R.string.yesfrom, new DialogInterface.OnClickListener() {
                        @Override
                        public  void onClick(DialogInterface dialog, int which) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public  void run() {
                                    videosList.remove(video);
                                    notifyItemChanged(i);
                                }
                            });

                        }
                    }).setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public  void onClick(DialogInterface dialog, int which) {

                        }
                    }).setNegativeButton(R.string.nofrom, new DialogInterface.OnClickListener() {
                        @Override
                        public  void onClick(DialogInterface dialog, int which) {
                            File from = null;

                            try {
                                from = FileUtils.getFileFromUri(context, video.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            videosList.remove(video);
                            notifyItemChanged(i);
                            from.delete();


                        }
                    });
                    // Choosing delete passes the video to PlaylistVideo.deletevideo and removes
                    // the entry at index i, which is the position stored at bind time. All rows
                    // are then rebound, because later positions shift.
                    PlaylistVideo.deletevideo(video);
                    videosList.remove(i);
                    notifyDataSetChanged();

                    return true;
                } else if (itemId == 3) {
                    showEditDialog(video, i);
                    return true;
                } else if (itemId == 4) {

                    AddPlaylistDialog dialog = AddPlaylistDialog.newInstance(video);
                    dialog.setUpdatable(updateable);
                    dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ADD_PLAYLIST");

                    return true;
                }

                return false;
            }
        });

    }



    /**
     * Lets the user rename the video's file. If the file cannot be resolved from the URI, a toast
     * is shown and no dialog opens.
     */
    final void showEditDialog(ModelVideo video, final int i) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(true);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        FrameLayout dialogView = (FrameLayout) inflater.inflate(R.layout.dialog_edit, null, false);
        dialog.setView(dialogView);
        File fi = null;
        try {
            fi = FileUtils.getFileFromUri(context, video.getData());
        } catch (Exception e) {
            e.printStackTrace();
            NinjaToast.show(context, R.string.file_not_found);
            return;
        }

        final    File finalFrom =  fi;

        final EditText editText = dialogView.findViewById(R.id.dialog_edit);

        dialog.setNegativeButton(context.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public  void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.setPositiveButton(context.getResources().getString(R.string.yes) , new DialogInterface.OnClickListener() {

            @Override

            public  void onClick(final DialogInterface dialog, int which) {
                // Input is trimmed, and an empty name shows a toast and keeps the dialog open.
                String title = editText.getText().toString().trim();
                File file;
                if (title.isEmpty()) {
                    NinjaToast.show(context,R.string.toast_input_empty);
                    return;
                }
                // The new file stays in the same folder, and the typed name is used as is with no
                // extension added. For example, /dir/a.mp4 with title "b" becomes /dir/b.
                file = new File(finalFrom.getParentFile() + "/" + title);

                // The title is updated only if the source file still exists and is renamed.
                if (finalFrom.exists() && finalFrom.renameTo(file)) {


                    // The in-memory title changes only if index i still holds a video, because ads
                    // may have shifted entries since binding.
                    if (videosList.get(i) instanceof ModelVideo) {
                        ((ModelVideo) videosList.get(i)).title = title;
                    }
                    notifyItemChanged(i);
                }
                // The dialog closes one second later on the current thread's looper, whether or
                // not the rename succeeded.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public  void run() {
                        dialog.dismiss();
                    }
                }, 1000);

            }

        });



        final AlertDialog dialog2 = dialog.create();
        dialog2.setTitle(R.string.dialog_renamevideo);
        dialog2.show();
        editText.setHint(R.string.dialog_rename);
        // The field is pre-filled with the current file name and the cursor is placed after its
        // last character. For example, "clip.mp4" puts the cursor at 8.
        editText.setText(finalFrom.getName());
        final int lastSelectIndex = finalFrom.getName().length();
        editText.setSelection(lastSelectIndex);
        //Done and submit
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public  boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action triggers the rename. Other actions return false,
                // so the system handles them as usual.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                String title = editText.getText().toString().trim();
                File file;
                if (title.isEmpty()) {
                    NinjaToast.show(context,R.string.toast_input_empty);
                    return true;
                }
                file = new File(finalFrom.getParentFile() + "/" + title);

                // Same rename rule as the positive button: the title is updated only when the file
                // exists and renameTo succeeds.
                if (finalFrom.exists() && finalFrom.renameTo(file)) {


                    if (videosList.get(i) instanceof ModelVideo) {
                        ((ModelVideo) videosList.get(i)).title = title;
                    }
                    notifyItemChanged(i);
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public  void run() {
                        dialog2.hide();
                        dialog2.dismiss();
                    }
                }, 1000);


                // After a handled Done, false is returned, so the editor's default Done handling
                // also runs.
                return false;
            }
        });
    }
    /**
     * True when the entry at this position is a ModelVideo.
     */
    Boolean checkTask(int position) {

        return videosList.get(position) instanceof ModelVideo;
    }
    @Override
    public  int getItemViewType(int position) {
        // Videos map to 0. NativeAd, UnifiedNativeAd and FrameLayout placeholders map to 4, AdView
        // maps to 3, and anything else maps to 0.
        if (checkTask(position)) {
            return 0;
        } else {

            if (videosList.get(position) instanceof NativeAd)
                return 4;
            else if (videosList.get(position) instanceof UnifiedNativeAd)
                return 4;
            else if (videosList.get(position) instanceof FrameLayout)
                return 4;
            else if (videosList.get(position) instanceof com.google.android.gms.ads.AdView)
                return 3;
            else return 0;
        }
    }

    /**
     * Runs after addAll has replaced the list. An ad is placed only when the entry count is an
     * exact multiple of ITEMS_PER_AD2, which also holds for an empty list, and each call places at
     * most one ad or placeholder.
     */
    private void addNativeExpressAds() {


        try {
            context.getResources().getString(R.string.hello_world).equals("1");
        } catch (Exception e) {

        }
        // When the stop flag is off, a live native ad is requested now. When it is on, a
        // FrameLayout placeholder is appended, and the ad row loads its own ad when bound.
        if (!helper.getInstance(context).is_stopnav_en_in()) {
            // For example, with ITEMS_PER_AD2 = 5, ten videos give 10 % 5 == 0, so a request is
            // sent, while seven videos give no ad.
            if (videosList.size() % helper.getInstance(context).ITEMS_PER_AD2() == 0) {
                AdLoader.Builder builder = new AdLoader.Builder(context, helper.getInstance(context).getNavAD3(""));


                builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            // OnLoadedListener implementation.
                            @Override
                            public  void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                                try {
                                    // added is 0 right after converttask, so the first loaded ad
                                    // goes to index 0. An index past the end, or an insert that
                                    // throws, appends the ad instead.
                                    if (added >= videosList.size()) {
                                        videosList.add(unifiedNativeAd);
                                    } else {
                                        videosList.add(added, unifiedNativeAd);
                                    }
                                } catch (Exception e) {
                                    videosList.add(unifiedNativeAd);
                                }


                                // Moves the insertion point past the next ITEMS_PER_AD2 videos and
                                // this ad. With 5 videos per ad, added goes from 0 to 6.
                                added += (helper.getInstance(context).ITEMS_PER_AD2() + 1);
                                 notifyDataSetChanged();


                            }
                        });

                com.google.android.gms.ads.AdLoader adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            if (videosList.size() % helper.getInstance(context).ITEMS_PER_AD2() == 0) {

                try {

                    // The placeholder goes at the end of the list, not at added. getItemViewType
                    // reports it as type 4, and binding later swaps it for a loaded NativeAd.
                    videosList.add(new FrameLayout(context));
                } catch (Exception e) {

                }
                // The insertion index advances as if an ad had been placed, matching the live-ad
                // path.
                added += (helper.getInstance(context).ITEMS_PER_AD2() + 1);


            }

        }
    }
}
