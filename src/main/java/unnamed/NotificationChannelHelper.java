package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.garrilix.show.R;

/** The notification channel of the resident call-show notification (API 26+). */
public final class NotificationChannelHelper {
    public static final String CHANNEL_ID = "call_show";

    private NotificationChannelHelper() {
    }

    @TargetApi(26)
    public static void createChannels(Context context) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        nm.createNotificationChannel(channel);
    }
}
