// Stand-in for the unavailable downloader library (downloader.asdlibs): the notification of one
// download, posted under the download id; a tap starts the given intent.
package downloader.asdlibs.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationItem extends BaseNotificationItem {
    private static final String CHANNEL = "downloads";
    private final Context context;
    private final int smallIcon;
    private final PendingIntent contentIntent;
    private final NotificationManager manager;

    public NotificationItem(Context context, int id, String title, String desc, int smallIcon, Intent intent) {
        super(id, title, desc);
        this.context = context.getApplicationContext();
        this.smallIcon = smallIcon;
        contentIntent = PendingIntent.getActivity(this.context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public void update(String text, int percent, boolean indeterminate, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(desc)
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        if (ongoing) {
            builder.setProgress(100, percent, indeterminate);
        }
        manager.notify(getId(), builder.build());
    }
}
