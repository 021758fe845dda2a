/*
 * Robolectric tests of the main screen: the event list, the notifications badge, the create button
 * shown by role, the profile tab and back navigation, and opening an event from an `eventId`
 * intent extra. `open` signs in and waits until three seeded events and the profile user have
 * loaded. Started activities are read with `peekNextStartedActivity`, which leaves the intent in
 * place, then `getNextStartedActivity`, which consumes it.
 */
package org.pritetec.aceminsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MainBinding;
import unnamed.Reservation;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // The notification permission prompt would be the first started activity.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    private MainActivity open(String phone, Intent intent) {
        TestSupport.signIn(app, phone);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The event list and the profile load separately, and the tests read both, so it waits for
        // each.
        TestSupport.await(() -> activity.eventListScreen.adapter.items.size() == 3
                && activity.profileController.user != null);
        return activity;
    }

    private Intent awaitStarted(MainActivity activity) {
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsEventsBadgeAndCreateButtonAndOpensEvent() {
        MainActivity activity = open(TestSupport.ADMIN_PHONE, null);
        MainBinding ui = (MainBinding) activity.binding;
        // With events present, the empty-schedule text stays hidden.
        assertEquals(View.GONE, ui.tvScheduleEmpty.getVisibility());
        TextView badge = (TextView) ui.tvNotificationsBadge;
        // The badge shows only after notifications load; the admin has one unread.
        TestSupport.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, ui.fabCreateGame.getVisibility());

        // Sorted by start: the running game first.
        TestSupport.await(() -> ui.rvSchedule.findViewHolderForAdapterPosition(0) != null);
        // The card's tag is the transition name passed on to the details screen.
        View card = ui.rvSchedule.findViewHolderForAdapterPosition(0).itemView;
        card.performClick();
        Intent started = awaitStarted(activity);
        assertEquals(EventDetailsActivity.class.getName(), started.getComponent().getClassName());
        Reservation event = (Reservation) started.getSerializableExtra("org.pritetec.aceminsk.extra.EVENT");
        assertEquals("Идёт сейчас", event.title);
        assertEquals(card.getTag(), started.getStringExtra("org.pritetec.aceminsk.extra.TRANSITION_NAME"));

        // The profile tab hides the create button; back returns to the list.
        ui.navProfile.performClick();
        assertEquals(View.VISIBLE, ui.scrollProfile.getVisibility());
        assertEquals(View.GONE, ui.fabCreateGame.getVisibility());
        // Back from the profile returns to the list instead of closing the activity, and the
        // create button returns with it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, ui.scrollProfile.getVisibility());
        assertEquals(View.VISIBLE, ui.fabCreateGame.getVisibility());
    }

    @Test
    public void playerGetsNoCreateButton() {
        MainActivity activity = open(TestSupport.PLAYER_PHONE, null);
        // A player never gets the create button.
        assertEquals(View.GONE, ((MainBinding) activity.binding).fabCreateGame.getVisibility());
    }

    @Test
    public void eventIdIntentOpensThatEventAndIgnoresNonNumeric() {
        // "abc" is not a number, so no event is opened at launch.
        Intent launch = new Intent(app, MainActivity.class).putExtra("eventId", "abc");
        TestSupport.signIn(app, TestSupport.ADMIN_PHONE);
        // The controller is kept so a second intent can be delivered to the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        TestSupport.await(() -> activity.eventListScreen.adapter.items.size() == 3);
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // An `eventId` of "2" delivered with `newIntent` opens event 2, "Малая игра".
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("eventId", "2"));
        Intent started = awaitStarted(activity);
        assertEquals(EventDetailsActivity.class.getName(), started.getComponent().getClassName());
        Reservation event = (Reservation) started.getSerializableExtra("org.pritetec.aceminsk.extra.EVENT");
        assertEquals("Малая игра", event.title);
    }
}
