/*
 * Robolectric tests of PushService, the app's handler for push data messages and device tokens,
 * with the admin signed in against a fresh stub server. deliver turns key/value pairs into a data
 * bundle and hands it to a newly created service, and posted reads back what the shadow
 * NotificationManager has recorded. The tests check which messages become notifications and what
 * opening one starts, that a message refreshes a resumed main screen, and that device tokens reach
 * the server both at start and when a new one arrives.
 */
package org.pritetec.aceminsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;


import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.EventCreateRequest;
import org.pritetec.aceminsk.push.PushService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;
import unnamed.AppContainer;
import unnamed.MainBinding;
import unnamed.ParcelableBundle;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** The seeded admin, the first user. */
    private static final long ADMIN_ID = 1;

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.start(app);
        TestSupport.signIn(app, TestSupport.ADMIN_PHONE);
        // Granted before any test builds an activity or delivers a message, as in the profile
        // tests.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    /**
     * Arguments alternate key, value; an odd count would fail on the missing value. Each call
     * creates a new service instance.
     */
    private static void deliver(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        // The service is only created, not started or bound, and onMessageReceived is called
        // directly, as the messaging host would call it.
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(new ParcelableBundle(data));
    }

    private List<Notification> posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messageWithTitlePostsNotificationOpeningItsEvent() {
        deliver("title", "Игра изменена", "body", "Проверьте время", "eventId", "1", "google.message_id", "m1");
        // Exactly one notification: a message with a title posts once.
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("games", notification.getChannelId());
        assertEquals("Игра изменена", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Проверьте время", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent's saved Intent shows where tapping the notification leads: the main
        // screen, carrying the message's eventId.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("eventId"));
    }

    @Test
    public void messageWithoutTitlePostsNothing() {
        // A body and an eventId without a title are not enough: nothing is posted.
        deliver("body", "Без заголовка", "eventId", "1");
        assertTrue(posted().isEmpty());
    }

    @Test
    public void messageRefreshesResumedMainScreenAndStartRegistersToken() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = (TextView) ((MainBinding) activity.binding).tvNotificationsBadge;
        // The seeded admin has two notices, one of them already read, so the badge first shows an
        // unread count of 1.
        TestSupport.await(() -> "1".contentEquals(badge.getText()));
        TestSupport.await(() -> server.pushToken(ADMIN_ID) != null);
        // The token the main screen sends to the server must be the one kept in the app's "push"
        // preferences.
        assertEquals(app.getSharedPreferences("push", Context.MODE_PRIVATE).getString("token", null), server.pushToken(ADMIN_ID));

        // A new notice on the server: an event without a known hall tells its creator.
        AppContainer.from(app).eventApi.createEvent(new EventCreateRequest(null, "Игра во дворе", null,
                "ул. Лесная, 5", LocalDate.now().plusDays(2) + "T18:00", 90, null, 1.0, 6.0, 2, 10, 0, null, false))
                .execute();
        // Creating the game only adds the notice on the server; the badge reaches 2 only if this
        // delivered message makes the resumed screen reload the count.
        deliver("title", "Зал не указан", "body", "Выберите зал");
        TestSupport.await(() -> "2".contentEquals(badge.getText()));
    }

    @Test
    public void newTokenReachesServer() {
        // The token is sent asynchronously, so the test polls the server until it holds the new
        // value for the signed-in admin.
        Robolectric.buildService(PushService.class).create().get().onNewToken("device-token-2");
        TestSupport.await(() -> "device-token-2".equals(server.pushToken(ADMIN_ID)));
    }
}
