/*
 * Lists one playlist's videos in a bottom sheet built from the values given to setData, which must
 * be called before the sheet is shown. AdapterVideoListpl handles the rows, while the count line
 * is recounted from the playlist whenever the adapter reports a change. Play all starts
 * PlayerActivity on the playlist's first video and hands over the whole playlist. When the sheet
 * closes, the screen that opened it, or failing that each Updateable fragment of the activity,
 * reloads its playlists.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import brivolin.com.brouken.player.PlayerActivity;
import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.View.AdapterVideoListpl;
import brivolin.nij.com.hdvidoe.View.ModelVideo;
import brivolin.nij.com.hdvidoe.View.PlaylistVideo;

/**
 * A playlist's videos in a bottom sheet: play one, play them all in turn, or remove one.
 */
public class FragmentBottomSheetDialogFullplayall extends BottomSheetDialogFragment {
    /**
     * The extra that carries the playlist to the player, which steps through it with next().
     */
    public static final String EXTRA_PLAYLIST = "playlist";

    private ArrayList<ModelVideo> videos;
    private PlaylistVideo playlist;
    private Updateable updateable;

    public FragmentBottomSheetDialogFullplayall() {
    }

    public void setData(ArrayList<ModelVideo> videos, PlaylistVideo playlist, Updateable updateable) {
        this.videos = videos;
        this.playlist = playlist;
        this.updateable = updateable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playall, container, false);
        ((TextView) view.findViewById(R.id.playlist_title)).setText(playlist.getTitle());
        final TextView count = view.findViewById(R.id.playlist_count);
        // The first count comes from the list given to setData.
        count.setText(videos.size() + " Videos");
        final AdapterVideoListpl adapter = new AdapterVideoListpl(requireActivity(), videos, updateable);
        // The adapter gets its own copy of the list in videosListfl.
        adapter.videosListfl = new ArrayList<Object>(videos);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Later counts come from the playlist itself, not from the list passed in.
                count.setText(playlist.getcountvideo() + " Videos");
            }
        });
        RecyclerView list = view.findViewById(R.id.recycler_playlist_videos);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        view.findViewById(R.id.play_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the playlist's current videos when pressed, not the list given to setData;
                // an empty playlist shows a message and starts nothing.
                ArrayList<ModelVideo> current = playlist.getvideosconverter();
                if (current.isEmpty()) {
                    Toast.makeText(getActivity(), R.string.video_playlist_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rewinds the playlist to its start before sending it, so the player begins at the
                // video set as the intent's data.
                playlist.seek(0);
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(current.get(0).getData());
                intent.putExtra(EXTRA_PLAYLIST, playlist);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Lets the Video tab recount its playlists after removals here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (updateable != null) {
            updateable.update();
        } else if (getActivity() != null) {
            // Only fragments held directly by the activity's fragment manager are reached; nested
            // ones are not.
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments())
                if (fragment instanceof Updateable)
                    ((Updateable) fragment).update();
        }
    }
}
