package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garrilix.show.R;

/** The resident notification that tells the call show is on; a tap returns to the app. */
public final class NotificationHelper {
    public static final int NOTIFICATION_ID = 1001;
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /** API 24+: on the channel of NotificationChannelHelper where there are channels. */
    public void initNotification(Context context, NotificationManager manager) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, NotificationChannelHelper.CHANNEL_ID)
                : new Notification.Builder(context);
        manager.notify(NOTIFICATION_ID, build(context, builder));
    }

    public void initLegacyNotification(Context context, NotificationManager manager) {
        manager.notify(NOTIFICATION_ID, build(context, new Notification.Builder(context)));
    }

    private Notification build(Context context, Notification.Builder builder) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) launch = new Intent();
        PendingIntent pi = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE);
        return builder.setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_channel_name))
                .setContentIntent(pi)
                .setOngoing(true)
                .build();
    }
}
