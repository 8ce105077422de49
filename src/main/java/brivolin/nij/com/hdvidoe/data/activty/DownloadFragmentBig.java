/*
 * Builds the Video tab from three lists: a horizontal row of saved history from
 * BrowserApp.helperSql, the playlists, and the videos MediaStore finds on the device, newest
 * first. The history row and its container sit in static fields so showHistory can run from other
 * screens, such as the settings tab, without holding this fragment. Playlists reload through
 * update, which dialogs and sheets call back as Updateable, and the device list is rebuilt by
 * loadVideos, which reapplies the search box's text.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.View.AdapterVideoList;
import brivolin.nij.com.hdvidoe.View.AdapterVideoListhor;
import brivolin.nij.com.hdvidoe.View.AdapterVideoPlayList;
import brivolin.nij.com.hdvidoe.View.CreatePlaylistDialog;
import brivolin.nij.com.hdvidoe.View.ModelVideo;
import brivolin.nij.com.hdvidoe.View.PlaylistVideo;
import brivolin.nij.com.hdvidoe.holder.rater.Prefs;
import brivolin.nij.com.hdvidoe.homepage.BrowserApp;

/**
 * The Video tab: the history row, the playlists and favourites, and the device's videos with a
 * search box.
 */
public class DownloadFragmentBig extends Fragment implements Updateable {

    /**
     * Replaced each time the view is made, so it always belongs to the newest view.
     */
    public static AdapterVideoListhor adapterVideoListhor;
    /**
     * Null until the first view is made, in which case showHistory does nothing.
     */
    public static View hislayout;

    private AdapterVideoList adapterVideoList;
    private AdapterVideoPlayList adapterVideoPlayList;
    private RecyclerView recyclerVideos;
    private EditText search;

    public DownloadFragmentBig() {
    }

    public static DownloadFragmentBig newInstance(String param1, String param2) {
        return new DownloadFragmentBig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos_tab, container, false);
        hislayout = view.findViewById(R.id.hislayout);
        RecyclerView recyclerHistory = view.findViewById(R.id.recycler_history);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapterVideoListhor = new AdapterVideoListhor(getActivity(), BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class));
        // onChanged fires on notifyDataSetChanged, so whole-list changes to history re-check
        // whether the row should show; item-range notifications do not reach it.
        adapterVideoListhor.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showHistory();
            }
        });
        recyclerHistory.setAdapter(adapterVideoListhor);
        // Sets the row's first visibility, since the observer only reacts to later changes.
        showHistory();

        RecyclerView recyclerPlaylists = view.findViewById(R.id.recycler_playlists);
        recyclerPlaylists.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterVideoPlayList = new AdapterVideoPlayList(requireActivity(), new ArrayList<PlaylistVideo>());
        recyclerPlaylists.setAdapter(adapterVideoPlayList);
        // Fills the playlists now that the adapter exists; update returns early before this point.
        update();

        view.findViewById(R.id.video_favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first playlist with prevplaylist = 1 as favourites, so at least one
                // such row must exist or get(0) throws.
                PlaylistVideo favourites = BrowserApp.helperSql.getAllBy(new PlaylistVideo(), PlaylistVideo.class, " where prevplaylist = 1").get(0);
                FragmentBottomSheetDialogFullplayall sheet = new FragmentBottomSheetDialogFullplayall();
                // Passing this fragment lets the sheet reload the playlists when it closes.
                sheet.setData(PlaylistVideo.getPlaylistvideosfav(), favourites, DownloadFragmentBig.this);
                sheet.show(getParentFragmentManager(), sheet.getTag());
            }
        });
        view.findViewById(R.id.video_new_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatePlaylistDialog dialog = CreatePlaylistDialog.newInstance(null);
                // The dialog calls back update so a new playlist appears in the list.
                dialog.setUpdatable(DownloadFragmentBig.this);
                dialog.show(getParentFragmentManager(), "CREATE_PLAYLIST");
            }
        });

        recyclerVideos = view.findViewById(R.id.recycler_videos);
        recyclerVideos.setLayoutManager(new LinearLayoutManager(getActivity()));
        search = view.findViewById(R.id.video_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before loadVideos has made the list adapter filters nothing here;
                // loadVideos applies it afterwards.
                if (adapterVideoList != null)
                    adapterVideoList.getFilter().filter(s.toString());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so recyclerVideos and search are already found when loadVideos
        // uses them.
        loadVideos();
    }

    /**
     * Shows the history row only while history is kept and holds a card.
     */
    public static void showHistory() {
        if (hislayout != null && adapterVideoListhor != null)
            hislayout.setVisibility(Prefs.keys().issavevideoHistory() && adapterVideoListhor.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Lists the device's videos. Does nothing on an instance whose view is not made.
     */
    public void loadVideos() {
        // Guards calls made before or after the view exists, since the list and search box live in
        // it.
        if (getView() == null)
            return;
        ArrayList<ModelVideo> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Uri data = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                // DURATION is in milliseconds and DATE_ADDED in seconds: a 125000 ms video shows
                // as "02:05", and 1000 s becomes 1000000 ms for Date.
                videos.add(new ModelVideo(id, data, cursor.getString(1),
                        DateUtils.formatElapsedTime(cursor.getLong(2) / 1000),
                        DateFormat.getDateInstance().format(new Date(cursor.getLong(3) * 1000))));
            }
        } catch (SecurityException e) {
            // Without read permission the query throws SecurityException and the tab shows an
            // empty list rather than failing.
            e.printStackTrace();
        }
        adapterVideoList = new AdapterVideoList(requireActivity(), videos, this);
        adapterVideoList.update();
        recyclerVideos.setAdapter(adapterVideoList);
        // A new adapter starts unfiltered, so text already typed is applied again.
        if (search.length() > 0)
            adapterVideoList.getFilter().filter(search.getText().toString());
    }

    /**
     * Reloads the playlists after one is made, filled or emptied.
     */
    @Override
    public void update() {
        // Calls arriving before onCreateView has made the adapter are ignored.
        if (adapterVideoPlayList == null)
            return;
        ArrayList<PlaylistVideo> playlists = PlaylistVideo.getPlaylistvideos();
        adapterVideoPlayList.addall(playlists);
        // videosListfl gets its own list holding the same playlists as addall's.
        adapterVideoPlayList.videosListfl = new ArrayList<Object>(playlists);
        adapterVideoPlayList.notifyDataSetChanged();
    }
}
