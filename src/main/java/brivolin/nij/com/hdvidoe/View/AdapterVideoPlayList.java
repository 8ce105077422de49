/*
 * Backs a RecyclerView of saved video playlists in which native ad entries are mixed in among the
 * playlist rows. videosList is one mixed list that holds PlaylistVideo items, FrameLayout
 * placeholders and loaded NativeAd objects. getItemViewType reads each entry's runtime class to
 * pick a row layout. converttask and addNativeExpressAds rebuild that list and slot ads into it,
 * and this happens on construction, on addall and on each filter result. Ads arrive
 * asynchronously, so their callbacks change videosList and notify the adapter after the first
 * layout. Row menus delete or rename a playlist through its own delete() and update() calls, then
 * find its current index again before notifying the adapter.
 */
package brivolin.nij.com.hdvidoe.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.data.activty.FragmentBottomSheetDialogFullplayall;
import brivolin.nij.com.hdvidoe.data.activty.Updateable;
import brivolin.nij.com.hdvidoe.data.helper;

public class AdapterVideoPlayList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes returned by getItemViewType; VIEW_ITEM also serves as the fallback for any
     * unrecognised entry.
     */
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_PLACEHOLDER = 2;
    private static final int VIEW_ADVIEW = 3;
    private static final int VIEW_UNIFIEDAD = 4;
    /**
     * Unfiltered source list that the filter reads from; it is never assigned in this adapter, so
     * the owner must set it before calling getFilter().filter.
     */
    public
    ArrayList<Object> videosListfl;
    Context context;
    /**
     * The displayed list; every index passed to RecyclerView refers to this list, so ad insertions
     * shift the positions of the playlist rows after them.
     */
    ArrayList<Object> videosList = new ArrayList<>();

    /**
     * converttask replaces this.videosList with a fresh list itself, so the clear() beforehand
     * only empties the field initializer's list.
     */
    public AdapterVideoPlayList(Context context, @NonNull ArrayList<PlaylistVideo> videosList) {
        this.context = context;
        this.videosList.clear();
        this.videosList = converttask(videosList);
    }

    /**
     * Resets videosList before filling it because addNativeExpressAds decides from
     * videosList.size(). Calling it before the first item and after each item means an ad slot
     * lands whenever the size hits a multiple of ITEMS_PER_AD2. With placeholders and
     * ITEMS_PER_AD2 = 3 the order is F,i1,i2,F,i3,i4,F, because the placeholder itself counts
     * toward the size. Ads that load later are placed from the start of the new list.
     */
    ArrayList<Object> converttask(ArrayList<PlaylistVideo> items) {
        this.videosList = new ArrayList<>();
        added = 0;
        addNativeExpressAds();
        for (int x = 0; x < items.size(); x++) {
            this.videosList.add(items.get(x));
            addNativeExpressAds();
        }
        return videosList;
    }


    /**
     * Picks which native ad layout to inflate: a value of 2 from getNavADrand() gives a coin flip,
     * any other value is compared with 0.5, so 0 always returns true and 1 always returns false.
     */
    public static boolean getRandomBoolean(Context context) {
        Log.d("ads", " DownlodItem.ShowAds" + helper.getInstance(context).getNavADrand());
        if (helper.getInstance(context).getNavADrand() == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return ThreadLocalRandom.current().nextBoolean();
            } else {
                return Math.random() < 0.5;
            }
        } else {
            return helper.getInstance(context).getNavADrand() < 0.5;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;

        // Placeholders get a bare FrameLayout holder with no template; once an ad replaces the
        // placeholder, its view type becomes VIEW_UNIFIEDAD and a new holder is created.
        if (viewType == VIEW_PLACEHOLDER) {
            return new ViewHolderAD(new FrameLayout(context));
        } else if (viewType == VIEW_UNIFIEDAD) {
            // A true result from getRandomBoolean selects ad_unifiedtemp, and false selects
            // ad_unifiedtempbig.
            View unifiedNativeLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    getRandomBoolean(context) ? R.layout.ad_unifiedtemp : R.layout.ad_unifiedtempbig, viewGroup, false);
            return new ViewHolderAD(unifiedNativeLayoutView);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song_playlist, viewGroup, false);

            return new
                    MyViewHolder(v);
        }
    }

    /**
     * converttask has already run addNativeExpressAds once per item; the extra call afterwards can
     * add one more ad slot if the final size is a multiple of ITEMS_PER_AD2.
     */
    public void addall(ArrayList<PlaylistVideo> playlistVideos) {
        videosList.clear();

        this.videosList =
                converttask(playlistVideos);
        addNativeExpressAds();
    }

    public void showfragment(FragmentManager fragmentManager, PlaylistVideo videos, Updateable updateable) {
        FragmentBottomSheetDialogFullplayall bottomSheetDialogFragment = new FragmentBottomSheetDialogFullplayall();
        bottomSheetDialogFragment.setData(videos.getvideosconverter(), videos, updateable);
        bottomSheetDialogFragment.show(fragmentManager, bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            // Holder type was chosen from the same entry by getItemViewType, so this cast matches
            // the entry at this position.
            final PlaylistVideo item = (PlaylistVideo) videosList.get(position);


            MyViewHolder holderPlayList = ((MyViewHolder) viewHolder);
            holderPlayList.tv_title.setText(item.getTitle());
            holderPlayList.tv_duration.setText(item.getcountvideo() + " Videos");

            holderPlayList.date.setText(item.getDate());
            if (item.getData() == null) {
                holderPlayList.imgView_thumbnail.setImageResource(R.drawable.exo_controls_play);

            } else {
                Glide.with(context)
                        .load(item.getData())
                        .placeholder(R.drawable.exo_controls_play)
                        .into(holderPlayList.imgView_thumbnail);
            }
            holderPlayList.tv_title.setSelected(true);
            // The bound position is stored on the item so the menu click can pass it on; it goes
            // stale once ads or deletions shift the rows.
            item.position = position;
            holderPlayList.more.setTag(item);
            holderPlayList.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlaylistVideo data = (PlaylistVideo) v.getTag();
                    Addmenu((ImageView) v, data, data.position);

                }
            });

            holderPlayList.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row opens a bottom sheet with no Updateable callback; the cast requires
                    // the adapter's context to be an AppCompatActivity.
                    showfragment(((AppCompatActivity) context).getSupportFragmentManager(), item, null);
                }
            });
        } else if (viewHolder instanceof ViewHolderAD) {

            final ViewHolderAD nativeExpressHolder = (ViewHolderAD) viewHolder;

            // A new AdLoader is built on every bind of an ad row, but a request is sent only while
            // the entry is still a placeholder.
            final AdLoader.Builder builder = new AdLoader.Builder(context, helper.getInstance(context).getNavAD3(""));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();

                    // Replace the placeholder at this position with the loaded ad
                    if (position < videosList.size()) {
                        // The check is repeated because the list may have been rebuilt or shifted
                        // while the ad loaded; a position that now holds something else is left
                        // alone.
                        if (videosList.get(position) instanceof FrameLayout) {
                            videosList.set(position, unifiedNativeAd);
                            // Rebinding this position takes the else branch below, because the
                            // entry is now a NativeAd.
                            notifyItemChanged(position);
                        }
                    }
                }

            });
            final AdLoader adLoader = builder.build();

            if (videosList.get(position) instanceof FrameLayout) {
                adLoader.loadAd(new AdRequest.Builder().build());

            } else {


                NativeTemplateStyle styles =
                        new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                nativeExpressHolder.template.setStyles(styles);
                // template is non-null only when the inflated ad layout's root view is a
                // TemplateView.
                nativeExpressHolder.template.setNativeAd((NativeAd) videosList.get(position));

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
                // The filtered playlists go back through converttask, so ad slots are recomputed
                // and new ad requests are sent for the filtered list.
                videosList = converttask((ArrayList<PlaylistVideo>) results.values);
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<PlaylistVideo> filteredAlb = new ArrayList<>();

                // Matching is a case-insensitive substring test on the whole constraint, e.g.
                // "Rock" keeps "My Rock Mix"; an empty constraint matches every playlist.
                String filterString = constraint.toString().toLowerCase();
                String[] queryWord = filterString.split(",");
                ArrayList<String> queryList = new ArrayList<String>(queryWord.length);
                for (String s : queryWord) {
                    s = s.trim();
                    if (s.length() > 0)
                        queryList.add(s);
                }


                PlaylistVideo playlist;
                for (Object model1 : videosListfl) {
                    // Ad and placeholder entries in the source list are skipped, so only playlists
                    // reach the results.
                    if (model1 instanceof PlaylistVideo)
                        playlist = ((PlaylistVideo) model1);
                    else continue;
                    String name = playlist.title.toLowerCase();

                    String name11 = name.trim();
                    if (name11.contains(filterString)) {
                        filteredAlb.add(playlist);
                    }
                }

                results.count = filteredAlb.size();
                results.values = filteredAlb;
                return results;
            }
        };
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        //view holder elements
        TextView tv_title;
        TextView tv_duration;
        private TextView date;
        ImageView imgView_thumbnail;
        public ImageView more;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.song_title);
            tv_duration = itemView.findViewById(R.id.song_artist);
            date = itemView.findViewById(R.id.date);
            imgView_thumbnail = itemView.findViewById(R.id.albumArt);
            more = itemView.findViewById(R.id.popup_menu);
        }

    }

    /**
     * Menu item ids 2 and 3 map to the delete and rename cases in the listener below; the popup is
     * shown before the listener is attached.
     */
    void Addmenu(ImageView more, PlaylistVideo videos, final int position) {
        final PopupMenu popup = new PopupMenu(context, more);
        popup.getMenu().add(Menu.NONE, 2, 2, R.string.deleteplaylist);

        popup.getMenu().add(Menu.NONE, 3, 3, R.string.renameplaylist);
        popup.show();

        // Set a listener so we are notified if a menu item is clicked

        PopupMenu.OnMenuItemClickListener popupMenuClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int i = menuItem.getItemId();
                switch (i) {
                    case 2:

                        new android.app.AlertDialog.Builder(context)
                                .setMessage(R.string.deletepl)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            public void run() {
                                                // Deletes the stored playlist first, then removes
                                                // the same object from the list and animates removal
                                                // where it stands now.
                                                videos.delete();
                                                notifyItemRemoved(videosList.indexOf(videos));
                                                videosList.remove(videos);
                                            }
                                        });
                                    }
                                })
                                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // User cancelled the dialog
                                    }
                                })
                                .show();


                        return true;

                    case 3:
                        // The position is passed along, but showEditDialog finds the row again by
                        // indexOf.
                        showEditDialog(videos, position);
                        return true;
                    case 4:


                        return true;

                    default:
                        break;
                }
                return false;
            }
        };


        popup.setOnMenuItemClickListener(popupMenuClickListener);


    }

    final void showEditDialog(final PlaylistVideo playlist, final int pos) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setCancelable(true);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        LinearLayout dialoglayout = (LinearLayout) inflater.inflate(R.layout.dialog_edit, null, false);
        builder.setView(dialoglayout);
        final EditText editText = dialoglayout.findViewById(R.id.dialog_edit);

        final Button rename = dialoglayout.findViewById(R.id.renamefile);
        final Button cancel = dialoglayout.findViewById(R.id.cancel);
        // The Rename button fires the same DONE editor action as the keyboard, so both go through
        // one validation and save path.
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.onEditorAction(EditorInfo.IME_ACTION_DONE);

            }
        });


        final android.app.AlertDialog dialog = builder.create();
        dialog.setTitle(R.string.dialog_renamevideo);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown before the text and selection are set; setSelection puts the cursor
        // after the current title.
        dialog.show();
        editText.setHint(R.string.dialog_rename);
        editText.setText(playlist.getTitle());
        editText.requestFocus();
        editText.setSelection(playlist.getTitle().length());
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String text = editText.getText().toString().trim();
                    // An empty or whitespace-only name shows a toast and leaves the dialog open
                    // with nothing saved.
                    if (text.isEmpty()) {
                        NinjaToast.show(context, R.string.toast_input_empty);
                        return true;
                    }
                    // The title is changed on the playlist itself, persisted through
                    // playlist.update(), and its row is found again, since rows may have moved.
                    playlist.title = text;
                    playlist.update();
                    notifyItemChanged(videosList.indexOf(playlist));
                    // The no-argument Handler posts to the calling thread's looper, which is the
                    // UI thread here, and closes the dialog one second after the save.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            dialog.hide();

                            dialog.dismiss();

                        }
                    }, 1000);
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * True only for PlaylistVideo entries; ads, placeholders and anything else return false.
     */
    Boolean checkTask(int position) {
        if (videosList.get(position) instanceof PlaylistVideo) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters only for clarity: playlists first, then both native ad classes map to
        // VIEW_UNIFIEDAD, then placeholders and banner views.
        if (checkTask(position)) {
            return VIEW_ITEM;

        } else if (videosList.get(position) instanceof NativeAd) {
            return VIEW_UNIFIEDAD;

        } else if (videosList.get(position) instanceof UnifiedNativeAd) {
            return VIEW_UNIFIEDAD;

        } else if (videosList.get(position) instanceof FrameLayout) {
            return VIEW_PLACEHOLDER;
        } else if (videosList.get(position) instanceof AdView) {
            return VIEW_ADVIEW;
        } else {
            return VIEW_ITEM;
        }
    }


    /**
     * Insertion index for the next loaded native ad; converttask resets it to 0, and each placed
     * ad or placeholder moves it on by ITEMS_PER_AD2 + 1.
     */
    public int added = 0;

    private void addNativeExpressAds() {
        try {
            context.getResources().getString(R.string.hello_world).equals("1");
        } catch (Exception e) {
        }


        // Two modes: when native ads are enabled, a real ad is requested and placed later;
        // otherwise a FrameLayout placeholder is appended at once and bind requests the ad.
        // ITEMS_PER_AD2 must be non-zero, or the modulo throws.
        if (!helper.getInstance(context).is_stopnav_en_in()) {
            // The size is checked before the ad arrives, so with ITEMS_PER_AD2 = 3 and five
            // playlists, requests go out at sizes 0 and 3, giving A,i1,i2,i3,A,i4,i5 once both
            // load.
            if (videosList.size() % helper.getInstance(context).ITEMS_PER_AD2() == 0) {
                final AdLoader.Builder builder = new AdLoader.Builder(context, helper.getInstance(context).getNavAD3(""));


                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                        try {
                            // If the list is shorter than the target index, for example after a
                            // filter shrank it, the ad is appended at the end.
                            if (added >= videosList.size()) {
                                videosList.add(unifiedNativeAd);
                            } else {
                                videosList.add(added, unifiedNativeAd);
                            }
                        } catch (Exception e) {
                            videosList.add(unifiedNativeAd);
                        }
                        added = added + helper.getInstance(context).ITEMS_PER_AD2() + 1;
                        // A full refresh is used because the insertion shifts every later
                        // position.
                        notifyDataSetChanged();

                    }


                });
                final AdLoader adLoader = builder.build();

                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            if (videosList.size() % helper.getInstance(context).ITEMS_PER_AD2() == 0) {
                try {
                    FrameLayout adView = new FrameLayout(context);


                    videosList.add(adView);
                } catch (Exception e) {
                }
                added = added + helper.getInstance(context).ITEMS_PER_AD2() + 1;
            }
        }

    }


    static class ViewHolderAD extends RecyclerView.ViewHolder {
        TemplateView template;


        public ViewHolderAD(View view) {
            super(view);

            // Placeholder holders wrap a plain FrameLayout and keep template null.
            if (view instanceof TemplateView) {
                template = (TemplateView) view;
            }
        }
    }
}
