/*
 * Turns incoming push messages into notifications that open the main screen, and passes each new
 * push token to PushRegistry. A message's string data is gathered once into its header map, the
 * title is required, and the registered foreground listener is run on the main thread. The
 * notification permission is checked only after that, and then the notification is posted. Posting
 * goes either through a shared side-channel handler, with any direct copy cancelled, or straight
 * to the notification manager. Both paths use an id taken from the current time.
 */
package org.pritetec.aceminsk.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.main.MainActivity;

import unnamed.BigTextStyle;
import unnamed.DialogUtils;
import unnamed.HandlerExecutor;
import unnamed.MainExecutors;
import unnamed.NotificationBuilder;
import unnamed.NotificationManagerHelper;
import unnamed.NotificationSideChannel;
import unnamed.ParcelableBundle;
import unnamed.PushRegistry;
import unnamed.SettingsAction;
import unnamed.DataMap;
import unnamed.SideChannelNotification;

public class PushService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(ParcelableBundle m) {
        // The map is built only when the message has none cached yet, so later reads of headerData
        // on the same message reuse it.
        if (m.headerData == null) {
            // Collect the data payload, skipping the transport's reserved keys
            BaseBundle extras = m.bundle;
            DataMap data = new DataMap(0);
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Non-string values are dropped along with the reserved keys, so numbers or
                // bundles sent in the payload never reach the notification.
                if (value instanceof String) {
                    String strValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, strValue);
                    }
                }
            }
            m.headerData = data;
        }

        Map<String, String> dataMap = new HashMap<>(m.headerData);
        String title = dataMap.get("title");
        // A message without a title is ignored entirely: no refresh runs and nothing is posted.
        if (title == null) return;
        String body = dataMap.get("body");
        if (body == null) body = "";
        String eventId = dataMap.get("eventId");

        // The foreground listener runs before the permission check, so screens refresh even when
        // notifications are blocked.
        SettingsAction refresher = PushRegistry.foregroundListener;
        if (refresher != null) {
            Executor executor;
            // API 28 and later use the platform's main executor; older versions wrap a Handler on
            // the main looper to get the same main-thread delivery.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = MainExecutors.getMainExecutor(this);
            } else {
                Handler handler = new Handler(getMainLooper());
                executor = new HandlerExecutor(handler, (byte) 1);
            }
            executor.execute(refresher);
        }

        // On API 33 and later, any result other than 0 (granted) for the notification permission
        // ends handling here.
        if (Build.VERSION.SDK_INT >= 33 && DialogUtils.checkSelfPermission(PushService.this, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }

        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and hands it the
        // intent instead of stacking a new copy.
        Intent open = new Intent(PushService.this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (eventId != null) open.putExtra("eventId", eventId);

        // The millisecond clock is cut to its low 32 bits. The same value is the PendingIntent
        // request code and the notification id, so each notification keeps its own eventId extra
        // under FLAG_UPDATE_CURRENT. Two messages within the same millisecond would share an id.
        int notifId = (int) System.currentTimeMillis();
        // FLAG_IMMUTABLE is needed because API 31 and later require every PendingIntent to declare
        // its mutability.
        PendingIntent pi = PendingIntent.getActivity(
                PushService.this,
                notifId,
                open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationBuilder nb = new NotificationBuilder(PushService.this, "games");
        nb.notification.icon = R.drawable.ic_bell;
        nb.color = getColor(R.color.accent_yellow);
        nb.contentTitle = NotificationBuilder.limitLength(title);
        nb.contentText = (NotificationBuilder.limitLength(body));
        BigTextStyle bigTextStyle = new BigTextStyle();
        bigTextStyle.bigText = (NotificationBuilder.limitLength(body));
        nb.setStyle(bigTextStyle);
        // The priority only affects devices before API 26; from API 26 the "games" channel's
        // importance decides instead.
        nb.priority = (Notification.PRIORITY_HIGH);
        nb.setAutoCancel(true);
        nb.contentIntent = (pi);

        NotificationManagerHelper helper = new NotificationManagerHelper(this);
        Notification notification = nb.build();
        BaseBundle notificationExtras = notification.extras;
        if (notificationExtras != null && notificationExtras.getBoolean("android.support.useSideChannel")) {
            // Deliver through the side channel and drop any directly posted copy
            SideChannelNotification task = new SideChannelNotification(getPackageName(), notifId, notification);
            // The lock guards the lazy creation of the process-wide side channel, so concurrent
            // messages never create two.
            synchronized (NotificationManagerHelper.sideChannelLock) {
                NotificationSideChannel sideChannel = NotificationManagerHelper.sideChannel;
                if (sideChannel == null) {
                    sideChannel = new NotificationSideChannel(getApplicationContext());
                    NotificationManagerHelper.sideChannel = sideChannel;
                }
                // Message code 0 hands the task to the side channel's handler thread, which does
                // the delivery.
                sideChannel.handler.obtainMessage(0, task).sendToTarget();
            }
            // Cancelling under the same notifId removes a directly posted copy, so the
            // notification does not show twice.
            helper.manager.cancel(null, notifId);
            return;
        }
        helper.manager.notify(null, notifId, notification);
    }

    @Override
    public final void onNewToken(String newToken) {
        PushRegistry.saveToken(this, newToken);
    }
}
