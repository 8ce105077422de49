/*
 * Models a playlist row and runs playlist and entry operations through BrowserApp.helperSql.
 * Ordinary playlists and a favourites playlist share one table and are told apart by prevplaylist;
 * createPlaylistfav inserts the favourites row only when none exists. Entries are ModelPlayVideo
 * rows linked by idplaylist and are converted to ModelVideo for playback. An instance keeps a
 * current position that next and prev move with wraparound, rereading the entry list from the
 * database on each call. Parcel reads and writes must keep the same field order.
 */
package brivolin.nij.com.hdvidoe.View;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import brivolin.nij.com.hdvidoe.homepage.BrowserApp;
import brivolin.nij.com.hdvidoe.sql.MethodAnnotations;
import brivolin.nij.com.hdvidoe.sql.SqliteAnnotations;

public class PlaylistVideo implements Parcelable {
    /**
     * A newly constructed instance holds 0 here; createPlaylist reads the rows back to learn the
     * stored id.
     */
    @SqliteAnnotations.AutoIncrement
    @SqliteAnnotations.Primary
    int id;
    /**
     * A cached value that changes only when getcountvideo recounts, so it can lag behind the entry
     * table.
     */
    @SqliteAnnotations.Nullable
    long countvideo = 0;
    @SqliteAnnotations.Nullable
    private String date;
    @MethodAnnotations.Exclude
    public int position;
    @MethodAnnotations.Exclude
    Uri data;
    @SqliteAnnotations.Nullable
    String title;
    @SqliteAnnotations.Nullable
    String uristring;
    @SqliteAnnotations.Nullable
    String duration;

    // 1 marks the favourites playlist, 0 an ordinary playlist
    @SqliteAnnotations.Nullable
    int prevplaylist = 0;
    /**
     * The no-argument instance is an ordinary playlist and also serves as the template object
     * handed to getAllBy.
     */
    public PlaylistVideo() {
        prevplaylist = 0;
    }

    /**
     * Reads date, position, id, countvideo, data, title, uristring, duration, prevplaylist,
     * mirroring writeToParcel.
     */
    protected PlaylistVideo(Parcel in) {
        date = in.readString();
        position = in.readInt();
        id = in.readInt();
        countvideo = in.readLong();
        data = in.readParcelable(Uri.class.getClassLoader());
        title = in.readString();
        uristring = in.readString();
        duration = in.readString();
        prevplaylist = in.readInt();
    }

    /**
     * The row is built from the id and idplaylist of video, so video must carry the playlist
     * it belongs to.
     */
    public static void deletevideo(ModelVideo video) {
        BrowserApp.helperSql.delete(new ModelPlayVideo(video));

    }

    @MethodAnnotations.Exclude
    public static final Creator<PlaylistVideo> CREATOR = new Creator<PlaylistVideo>() {
        @Override
        public PlaylistVideo createFromParcel(Parcel in) {
            return new PlaylistVideo(in);
        }

        @Override
        public PlaylistVideo[] newArray(int size) {
            return new PlaylistVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(position);
        dest.writeInt(id);
        dest.writeLong(countvideo);
        dest.writeParcelable(data, flags);
        dest.writeString(title);
        dest.writeString(uristring);
        dest.writeString(duration);
        dest.writeInt(prevplaylist);

    }

    /**
     * Inserts the playlist, then lists the ordinary playlists and returns the id of the last one
     * listed as the new row's id; if the list comes back empty it returns 1.
     */
    public static long createPlaylist(FragmentActivity activity, String title) {
        PlaylistVideo playlistVideo = new PlaylistVideo(title, 0);
        BrowserApp.helperSql.insertTable(playlistVideo);
        ArrayList<PlaylistVideo> playlistVideos = getPlaylistvideos();
        if (playlistVideos.size() > 0) {

            // Inside this branch size is at least 1, so Math.max leaves the index at size - 1;
            // with three playlists it picks index 2.
            return playlistVideos.get(Math.max(playlistVideos.size() - 1, 0)).id;
        }
        return 1;
    }

    /**
     * Returns 0 without inserting when a favourites row already exists, otherwise inserts one and
     * returns 1; the result is a created-or-not flag, not a row id.
     */
    public static long createPlaylistfav(Object context, String title) {
        PlaylistVideo playlistVideo = new PlaylistVideo(title, 1);
        ArrayList<PlaylistVideo> allBy = BrowserApp.helperSql.getAllBy(new PlaylistVideo(), PlaylistVideo.class, " where prevplaylist = 1");
        if (allBy.size() > 0)
            return 0;
        BrowserApp.helperSql.insertTable(playlistVideo);
        getPlaylistvideos();
        return 1;

    }

    public String getDate() {
        return date;
    }

    /**
     * Counts by loading every matching entry and taking the list size, and stores the result in
     * countvideo as a side effect.
     */
    public long getcountvideo() {
        this.countvideo = BrowserApp.helperSql.getAllBy(new ModelPlayVideo(), ModelPlayVideo.class, " where idplaylist=" + id).size();
        return countvideo;
    }


    public ArrayList<ModelPlayVideo> getvideos() {
        return BrowserApp.helperSql.getAllBy(new ModelPlayVideo(), ModelPlayVideo.class, " where idplaylist=" + id);
    }

    /**
     * Each entry goes through the ModelVideo copy constructor, so the returned videos keep the
     * entries' stored order and positions.
     */
    public ArrayList<ModelVideo> getvideosconverter() {
        ArrayList<ModelVideo> itemplay = new ArrayList<>();
        ArrayList<ModelPlayVideo> playVideos = BrowserApp.helperSql.getAllBy(new ModelPlayVideo(), ModelPlayVideo.class, " where idplaylist=" + id);
        for (ModelPlayVideo m : playVideos)
            itemplay.add(new ModelVideo(m));
        return itemplay;
    }


    /**
     * Runs delete before insert on the same entry object, so an entry the delete matches is
     * replaced rather than listed twice.
     */
    public static void addToPlaylist(ModelVideo data, long idplaylist) {
        ModelPlayVideo modelPlayVideo = new ModelPlayVideo(data, idplaylist);
        BrowserApp.helperSql.delete(modelPlayVideo);
        BrowserApp.helperSql.insertTable(modelPlayVideo);


    }

    /**
     * Needs the favourites row to exist: with none, allBy.get(0) throws IndexOutOfBoundsException,
     * so createPlaylistfav must run first.
     */
    public static void addToPlaylistfav(ModelVideo data) {

        ArrayList<PlaylistVideo> allBy = BrowserApp.helperSql.getAllBy(new PlaylistVideo(), PlaylistVideo.class, " where prevplaylist = 1");
        ModelPlayVideo modelPlayVideo = new ModelPlayVideo(data, allBy.get(0).id);
        BrowserApp.helperSql.delete(modelPlayVideo);
        BrowserApp.helperSql.insertTable(modelPlayVideo);


    }

    /**
     * Leaves out the favourites row, so playlist listings and createPlaylist's id lookup see only
     * ordinary playlists.
     */
    public static ArrayList<PlaylistVideo> getPlaylistvideos() {

        return BrowserApp.helperSql.getAllBy(new PlaylistVideo(), PlaylistVideo.class, " where prevplaylist <> 1 ");
    }

    /**
     * Has the same precondition as addToPlaylistfav: get(0) throws when no favourites row exists.
     */
    public static ArrayList<ModelVideo> getPlaylistvideosfav() {
        ArrayList<PlaylistVideo> allBy = BrowserApp.helperSql.getAllBy(new PlaylistVideo(), PlaylistVideo.class, " where prevplaylist = 1");
        ArrayList<ModelPlayVideo> playVideos = BrowserApp.helperSql.getAllBy(new ModelPlayVideo(), ModelPlayVideo.class, " where idplaylist=" + allBy.get(0).id);
        ArrayList<ModelVideo> itemplay = new ArrayList<>();
        for (ModelPlayVideo m : playVideos)
            itemplay.add(new ModelVideo(m));
        return itemplay;
    }

    /**
     * Stamps the creation time in GMT with US day and month names, so the string does not depend
     * on the device's locale or zone.
     */
    public PlaylistVideo(String title, int prev) {
        this.title = title;

        this.countvideo = 0;
        this.prevplaylist = prev;
        DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        df.setLenient(false);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));

        this.date = df.format(new Date(System.currentTimeMillis()));
    }

    public long getId() {
        return id;
    }

    // Uses the first video of the playlist as the playlist's Uri.
    public Uri getData() {
        // Stays null for an empty playlist; once the first entry's Uri is cached, later changes to
        // the entries do not update it.
        if (data == null) {
            ArrayList<ModelPlayVideo> playVideos = getvideos();
            if (playVideos.size() > 0)
                this.data = Uri.parse(playVideos.get(0).getUristring());
        }

        return data;
    }

    public String getTitle() {
        return title;
    }



    /**
     * Only sets the index that next and prev step from; nothing checks it against the playlist
     * size here.
     */
    public void seek(int currentPosition) {
        position = currentPosition;
    }

    /**
     * With three videos, position 1 moves to 2 and position 2 wraps to 0; on an empty playlist
     * position becomes 0 and get(0) throws.
     */
    public ModelVideo next() {

        ArrayList<ModelPlayVideo> playVideos = BrowserApp.helperSql.getAllBy(new ModelPlayVideo(), ModelPlayVideo.class, " where idplaylist=" + id);
        ArrayList<ModelVideo> itemplay = new ArrayList<>();

        for (ModelPlayVideo m : playVideos)
            itemplay.add(new ModelVideo(m));
        // wraps around to the first video after the last one
        if (position + 1 > itemplay.size() - 1)
            position = 0;
        else
            position = position + 1;


        return itemplay.get(position);
    }

    /**
     * With three videos, position 0 wraps to 2; on an empty playlist position becomes -1 and get
     * throws.
     */
    public ModelVideo prev() {
        ArrayList<ModelPlayVideo> playVideos = BrowserApp.helperSql.getAllBy(new ModelPlayVideo(), ModelPlayVideo.class, " where idplaylist=" + id);
        ArrayList<ModelVideo> itemplay = new ArrayList<>();

        for (ModelPlayVideo m : playVideos)
            itemplay.add(new ModelVideo(m));
        // wraps around to the last video before the first one
        if (position - 1 < 0)
            position = itemplay.size() - 1;
        else
            position = position - 1;
        return itemplay.get(position);
    }

    /**
     * Removes only entry rows whose idplaylist equals this id; the playlist row itself stays.
     */
    public void deleteallvideo() {
        BrowserApp.helperSql.deleteall(new ModelPlayVideo(), " where idplaylist=" + id);
    }

    /**
     * Removes the member videos before the playlist row, so no entry is left pointing at a deleted
     * id. The row is matched by id alone, since the cached count may differ from the stored one.
     */
    public void delete() {
        deleteallvideo();
        BrowserApp.helperSql.database.delete("PlaylistVideo", "id = ?", new String[]{String.valueOf(id)});

    }

    /**
     * Saves the current field values, so countvideo is stored as whatever getcountvideo last
     * cached.
     */
    public void update() {

        BrowserApp.helperSql.updateTable(this);

    }
}
