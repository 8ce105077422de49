/*
 * Holds one video's entry in a playlist: the video's own fields plus the id of the playlist it
 * belongs to. It is built from a ModelVideo, either keeping that video's playlist id or taking one
 * from the caller, and ModelVideo's copy constructor turns it back into a playable video. It
 * travels between Android components as a Parcelable, so the Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package brivolin.nij.com.hdvidoe.View;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import brivolin.nij.com.hdvidoe.sql.MethodAnnotations;
import brivolin.nij.com.hdvidoe.sql.SqliteAnnotations;

public class ModelPlayVideo implements Parcelable {
    @MethodAnnotations.Exclude
    public int position;
    @SqliteAnnotations.Nullable
    String date;
    @SqliteAnnotations.Nullable
    long id;
    @SqliteAnnotations.Nullable
    long idplaylist;
    @MethodAnnotations.Exclude
    Uri data;
    @SqliteAnnotations.Nullable
    String title;
    @SqliteAnnotations.Nullable
    String uristring;
    @SqliteAnnotations.Nullable
    String duration;


    public ModelPlayVideo() {

    }

    /**
     * Reads date, position, id, idplaylist, data, title, uristring, duration, the same order
     * writeToParcel uses; changing one method without the other shifts every later field.
     */
    protected ModelPlayVideo(Parcel in) {
        date = in.readString();
        position = in.readInt();
        id = in.readLong();
        idplaylist = in.readLong();
        data = in.readParcelable(Uri.class.getClassLoader());
        title = in.readString();
        uristring = in.readString();
        duration = in.readString();
    }

    /**
     * Copies fields as they stand, including data, so a source whose Uri was never rebuilt leaves
     * data null here; position is not copied and stays 0.
     */
    public ModelPlayVideo(ModelVideo modelVideo) {
        this.date = modelVideo.getDate();
        this.id = modelVideo.id;
        this.data = modelVideo.data;
        this.title = modelVideo.title;
        this.uristring = modelVideo.uristring;
        this.duration = modelVideo.duration;
        this.idplaylist = modelVideo.idplaylist;
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, which keeps the field order
     * in one place.
     */
    @MethodAnnotations.Exclude
    public static final Creator<ModelPlayVideo> CREATOR = new Creator<ModelPlayVideo>() {
        @Override
        public ModelPlayVideo createFromParcel(Parcel in) {
            return new ModelPlayVideo(in);
        }

        @Override
        public ModelPlayVideo[] newArray(int size) {
            return new ModelPlayVideo[size];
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
        dest.writeLong(id);
        dest.writeLong(idplaylist);
        dest.writeParcelable(data, flags);
        dest.writeString(title);
        dest.writeString(uristring);
        dest.writeString(duration);
    }

    public String getUristring() {
        return uristring;
    }


    /**
     * Takes the playlist id from the caller rather than the source, which is how addToPlaylist
     * assigns membership; going through getData also fills in a Uri that a database-loaded video
     * lacks.
     */
    public ModelPlayVideo(ModelVideo modelVideo, long idplaylist) {
        this.id = modelVideo.id;
        this.data = modelVideo.getData();
        this.date = modelVideo.getDate();
        this.title = modelVideo.title;
        this.idplaylist = idplaylist;
        // Built from data, which getData rebuilds from the stored string when it is unset.
        this.uristring = data.toString();
        this.duration = modelVideo.duration;
    }
}
