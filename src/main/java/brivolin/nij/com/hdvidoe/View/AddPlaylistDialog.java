/*
 * Offers a dialog for adding one video to a playlist, listing a "create new" entry first and every
 * saved playlist after it. The video travels in the fragment arguments as a Parcelable under
 * "songs" and is read back when an entry is picked. The first entry hands the video and the
 * Updateable on to CreatePlaylistDialog. Any other entry adds the video to that playlist's id,
 * shows a toast, calls update() if a callback was set, and closes the dialog. setUpdatable should
 * be called before showing the dialog for the callback to take effect.
 */
package brivolin.nij.com.hdvidoe.View;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.data.activty.Updateable;

public class AddPlaylistDialog extends DialogFragment {

    private Updateable updateable;

    public static AddPlaylistDialog newInstance(ModelVideo video) {
        return newInstancein(video);

    }

    public static AddPlaylistDialog newInstancein(ModelVideo video) {
        AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelable("songs", video);
        addPlaylistDialog.setArguments(args);
        return addPlaylistDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The playlists are read once when the dialog is built, so the list positions below match
        // this snapshot.
        final ArrayList<PlaylistVideo> playlists = PlaylistVideo.getPlaylistvideos();

        // One extra slot is kept for the create entry, so with no playlists the dialog offers only
        // that entry.
        CharSequence[] items = new CharSequence[playlists.size() + 1];
        items[0] = this.getString(R.string.Create_new_playlist);

        for (int i = 0; i < playlists.size(); i++) {
            items[i + 1] = playlists.get(i).getTitle();
        }


        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

        builder.title("Add to playlist");
        builder.items(items);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                final ModelVideo video = getArguments().getParcelable("songs");
                if (position == 0) {
                    CreatePlaylistDialog createPlaylistDialog = CreatePlaylistDialog.newInstance(video);
                    createPlaylistDialog.setUpdatable(updateable);
                    createPlaylistDialog.show(getActivity().getSupportFragmentManager(), "CREATE_PLAYLIST");
                } else {
                    // List position n maps to playlist n - 1, e.g. position 3 adds the video to
                    // playlists.get(2).
                    PlaylistVideo.addToPlaylist(video, playlists.get(position - 1).id);
                    Toast.makeText(getActivity(), "Added To playlist", Toast.LENGTH_SHORT).show();


                    if (updateable != null) {
                        updateable.update();
                    }
                    dialog.dismiss();

                }
            }
        });
        return builder.build();
    }

    /**
     * A null argument is allowed; the selection handler skips the callback in that case.
     */
    public void setUpdatable(Updateable updatable) {

        updateable = updatable;

    }
}
