package brivolin.nij.com.hdvidoe.homepage;

import android.app.Application;
import android.content.Context;

import brivolin.nij.com.hdvidoe.View.ModelPlayVideo;
import brivolin.nij.com.hdvidoe.View.ModelVideo;
import brivolin.nij.com.hdvidoe.View.PlaylistVideo;
import brivolin.nij.com.hdvidoe.holder.rater.Prefs;
import brivolin.nij.com.hdvidoe.sql.SqliteClosedHelper;

/**
 * The application: keeps the static context and the video database, whose tables and favourites
 * playlist it makes on every start.
 */
public class BrowserApp extends Application {
    public static Context context;
    public static SqliteClosedHelper helperSql;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Prefs.init(context);
        helperSql = new SqliteClosedHelper(context, "historyfast2");
        helperSql.createTable(new ModelVideo()).createTable(new ModelPlayVideo()).createTable(new PlaylistVideo());
        PlaylistVideo.createPlaylistfav(context, "Favourites");
    }
}
