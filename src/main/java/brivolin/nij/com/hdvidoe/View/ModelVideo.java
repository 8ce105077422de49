/*
 * Represents a single video with its id, Uri, title, duration and date, keeping the Uri both as an
 * object and as a string. The string is what survives a database round trip, and getData lazily
 * turns it back into a Uri and caches it. Playlist entries convert to this type through the
 * ModelPlayVideo copy constructor, carrying their position along. It is passed between components
 * as a Parcelable whose read and write orders must match field for field.
 */
package brivolin.nij.com.hdvidoe.View;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import brivolin.nij.com.hdvidoe.sql.MethodAnnotations;
import brivolin.nij.com.hdvidoe.sql.SqliteAnnotations;

public class ModelVideo implements Parcelable {
    @MethodAnnotations.Exclude
    public int position;
    @SqliteAnnotations.Nullable
    long id;
    @MethodAnnotations.Exclude
    public int idplaylist;
    @MethodAnnotations.Exclude
    Uri data;
    @MethodAnnotations.Exclude
    private String date;
    @SqliteAnnotations.Nullable
    String title;
    @SqliteAnnotations.Nullable
    String uristring;
    @SqliteAnnotations.Nullable
    String duration;

    public ModelVideo() {

    }

    /**
     * Reads date, position, id, data, title, uristring, duration in the same order writeToParcel
     * writes them.
     */
    protected ModelVideo(Parcel in) {
        date = in.readString();
        position = in.readInt();
        id = in.readLong();
        data = in.readParcelable(Uri.class.getClassLoader());
        title = in.readString();
        uristring = in.readString();
        duration = in.readString();
    }

    /**
     * Keeps the entry's position, so a video taken from a playlist still knows its index; data may
     * be null here, which getData later repairs from uristring.
     */
    public ModelVideo(ModelPlayVideo modelPlayVideo) {
        this.date = modelPlayVideo.date;
        this.position = modelPlayVideo.position;
        this.id = modelPlayVideo.id;
        this.data = modelPlayVideo.data;
        this.title = modelPlayVideo.title;
        this.uristring = modelPlayVideo.uristring;
        this.duration = modelPlayVideo.duration;
        // The cast keeps only the low 32 bits of the long playlist id, so ids up to
        // Integer.MAX_VALUE pass unchanged.
        this.idplaylist = (int) modelPlayVideo.idplaylist;
    }

    public String getDate() {
        return date;
    }

    @MethodAnnotations.Exclude
    public static final Creator<ModelVideo> CREATOR = new Creator<ModelVideo>() {
        @Override
        public ModelVideo createFromParcel(Parcel in) {
            return new ModelVideo(in);
        }

        @Override
        public ModelVideo[] newArray(int size) {
            return new ModelVideo[size];
        }
    };

    public String getUristring() {
        return uristring;
    }


    /**
     * data must not be null, because uristring is derived from it with toString and a null Uri
     * would throw a NullPointerException.
     */
    public ModelVideo(long id, Uri data, String title, String duration, String date) {
        this.id = id;
        this.data = data;
        this.date = date;
        this.title = title;
        this.uristring = data.toString();
        this.duration = duration;

    }

    public long getId() {
        return id;
    }

    // The Uri is not stored in the database, so it is rebuilt from the stored string when missing.
    public Uri getData() {
        // The parsed Uri is stored back in data, so later calls return the same object without
        // parsing again.
        if (data == null)
            this.data = Uri.parse(getUristring());
        return data;
    }

    public String getTitle() {
        return title;
    }


    public String getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(position);
        dest.writeLong(id);
        dest.writeParcelable(data, flags);
        dest.writeString(title);
        dest.writeString(uristring);
        dest.writeString(duration);
    }
}
