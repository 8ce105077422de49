/*
 * Shows a dialog asking for a playlist name. On confirm, it creates the playlist through
 * PlaylistVideo, adds the video passed to newInstance when there is one, shows a toast, and calls
 * the Updateable set through setUpdatable.
 */
package brivolin.nij.com.hdvidoe.View;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import brivolin.nij.com.hdvidoe.data.activty.Updateable;

public class CreatePlaylistDialog extends DialogFragment {

	private Updateable updateable;
	public static CreatePlaylistDialog newInstance(ModelVideo video) {
		return newInstancein(video);
	}

	/**
	 * The video may be null; it is stored under "songs" and read back when the name is entered.
	 */
	public static CreatePlaylistDialog newInstancein(ModelVideo video) {
		CreatePlaylistDialog dialog = new CreatePlaylistDialog();
		Bundle args = new Bundle();
		args.putParcelable("songs", video);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
		builder.positiveText("Create");
		builder.negativeText("Cancel");

		builder.input("Enter playlist name", "", false, new MaterialDialog.InputCallback() {
			@Override
			public void onInput(MaterialDialog dialog, CharSequence input) {
				ModelVideo video = getArguments().getParcelable("songs");
				long id = PlaylistVideo.createPlaylist(getActivity(), input.toString());
				// An id of −1 counts as failure, so no video is added and the callback is skipped.
				if (id != -1) {
					if (video != null) {
						PlaylistVideo.addToPlaylist(video, id);
					}
					Toast.makeText(getActivity(), "Created playlist", Toast.LENGTH_SHORT).show();
					if (updateable != null) {
						updateable.update();
					}
				} else {
					Toast.makeText(getActivity(), "Unable to create playlist", Toast.LENGTH_SHORT).show();
				}
			}
		});

		return builder.build();
	}
	
	/**
	 * The callback is kept only in a field, not in the arguments bundle.
	 */
	public void setUpdatable(Updateable updateable) {
		this.updateable = updateable;
	}
}
