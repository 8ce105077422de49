/*
 * Plays one video in EasyVideoPlayer. onCreate takes a Uri from the intent data or builds one from
 * a directory and file name, turns on autoplay and sets the source. On each completion it moves to
 * the next item of an optional playlist. Playback pauses with the activity, and
 * DownlodItem.ShowAds runs before the activity is destroyed.
 */
package brivolin.com.brouken.player;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import java.io.File;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.View.PlaylistVideo;
import brivolin.nij.com.hdvidoe.data.activty.FragmentBottomSheetDialogFullplayall;
import brivolin.nij.com.hdvidoe.holder.interfaces.DownlodItem;

/**
 * Plays the intent's data Uri, or else the local video file whose directory and file name arrive
 * as intent extras; the player callbacks are left empty.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by onPause, so onPause depends on onCreate having run first.
     */
    private EasyVideoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_player);
        // Without a data Uri, requires intent extras "save_address1" (directory) and "name" (file name).
        Uri source = getIntent().getData();
        String path = getIntent().getStringExtra("save_address1");
        String name = getIntent().getStringExtra("name");

        // "Play all" hands on its playlist, which the player steps through with next().
        final PlaylistVideo playlist = getIntent().getParcelableExtra(FragmentBottomSheetDialogFullplayall.EXTRA_PLAYLIST);
        player = findViewById(R.id.player);

        // If the directory extra is null, File(null, name) resolves the name alone; if the name
        // extra is null, the File constructor throws NullPointerException.
        if (source == null) source = Uri.fromFile(new File(path, name));
        player .setCallback(new EasyVideoCallback(){

            @Override
            public void onStarted(EasyVideoPlayer player) {

            }

            @Override
            public void onPaused(EasyVideoPlayer player) {

            }

            @Override
            public void onPreparing(EasyVideoPlayer player) {

            }

            @Override
            public void onPrepared(EasyVideoPlayer player) {

            }

            @Override
            public void onBuffering(int percent) {

            }

            @Override
            public void onError(EasyVideoPlayer player, Exception e) {

            }

            @Override
            public void onCompletion(EasyVideoPlayer player) {
                // The captured playlist replaces the finished source with the next item's data,
                // using the callback's player argument; with no playlist, playback simply stops at
                // the end.
                if (playlist != null) player.setSource(playlist.next().getData());

            }

            @Override
            public void onRetry(EasyVideoPlayer player, Uri source) {

            }

            @Override
            public void onSubmit(EasyVideoPlayer player, Uri source) {

            }

            @Override
            public void onClickVideoFrame(EasyVideoPlayer player) {

            }

        });
        // Autoplay is enabled before the source is assigned, so it is already in effect when the
        // first video loads.
        player.setAutoPlay(true);
        player.setSource(source);

    }
    @Override
    public void onPause() {
        super.onPause();

        // Nothing in this class restarts playback when the activity comes back.
        player.pause();

    }
    @Override
    protected void onDestroy() {
        // ShowAds is called while the activity is still alive, before super.onDestroy.
        DownlodItem.ShowAds(this);
        super.onDestroy();
    }

}
