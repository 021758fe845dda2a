/*
 * Robolectric tests of the event details screen for a player, an organizer and an admin, each
 * signed in through `TestSupport` against its test server. `open` fetches the event synchronously,
 * passes it in the intent as the app does, and waits until the registered list has items.
 * `tapAction` presses the join/leave button and waits for `actionInProgress` to clear before the
 * UI is checked. The seeded events differ: event 1 has room in the main roster at 15 BYN, event 2
 * is full, and event 3 has already started, as the assertions show. Several tests switch users
 * mid-test by calling `signIn` again before opening another screen.
 */
package org.pritetec.aceminsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.activities.event.EventEditActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityEventDetailsBinding;
import unnamed.AppContainer;
import unnamed.PlayerItem;
import unnamed.Reservation;

@RunWith(RobolectricTestRunner.class)
public class EventDetailsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    /** Opens the event as the app does: its server copy in the extra; waits for the player list. */
    private EventDetailsActivity open(long id) throws Exception {
        // `execute()` runs the request on the test thread; the response is turned into the same
        // `Reservation` model the app passes between screens.
        Reservation event = AppContainer.from(app).eventRepository.fetchEvent(id).execute().body().toEvent();
        // The transition name "event_" + id is later expected on the screen's content view.
        Intent intent = new Intent(app, EventDetailsActivity.class).putExtra("org.pritetec.aceminsk.extra.EVENT", event)
                .putExtra("org.pritetec.aceminsk.extra.TRANSITION_NAME", "event_" + id);
        EventDetailsActivity activity = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        // Players load after the screen opens, so the wait needs the seeded event to have at least
        // one registered player.
        TestSupport.await(() -> activity.registeredAdapter.getItemCount() > 0);
        return activity;
    }

    private static ActivityEventDetailsBinding views(EventDetailsActivity activity) {
        return (ActivityEventDetailsBinding) activity.binding;
    }

    private static boolean hasMe(List<PlayerItem> items) {
        // `me` marks the signed-in user's own row, which is how joining shows up in a list.
        return items.stream().anyMatch(item -> item.me);
    }

    private static void tapAction(EventDetailsActivity activity) {
        views(activity).btnJoinGame.performClick();
        // Checked right after the click, before waiting: the button is disabled while the action
        // runs.
        assertFalse(views(activity).btnJoinGame.isEnabled());
        TestSupport.await(() -> !activity.actionInProgress);
        // Flushes UI updates posted after the action finished, so the assertions that follow see
        // the final labels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first main player and gives the player actions sheet that opens. */
    private static View playerActions(EventDetailsActivity activity) {
        // Idling first lets the list lay out its rows, so that child 0 exists as the first main
        // player.
        shadowOf(Looper.getMainLooper()).idle();
        views(activity).rvRegisteredPlayers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a `DialogFragment` found by its tag; `requireView` throws if it has not
        // been created.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PlayerActionsDialog");
        return dialog.requireView();
    }

    private String text(int res) {
        return app.getString(res);
    }

    @Test
    public void playerJoinsMainThenReserveAndLeaves() throws Exception {
        TestSupport.signIn(app, TestSupport.PLAYER_PHONE);
        EventDetailsActivity open = open(1);
        // The join label includes the event's price.
        assertEquals("Записаться за 15 BYN", views(open).btnJoinGame.getText().toString());
        tapAction(open);
        TestSupport.await(() -> hasMe(open.registeredAdapter.items));
        assertEquals(text(R.string.booking_main), ShadowToast.getTextOfLatestToast());
        assertEquals(text(R.string.pill_main), views(open).tvStage.getText().toString());
        assertEquals(text(R.string.leave_main), views(open).btnJoinGame.getText().toString());
        // The badge reads registered/maximum, so after joining it counts 2 of 12.
        assertEquals("2/12", views(open).tvPlayersCountBadge.getText().toString());

        // Event 2 is full, so the same button offers the reserve instead of the main roster.
        EventDetailsActivity full = open(2);
        assertEquals(text(R.string.join_reserve_short), views(full).btnJoinGame.getText().toString());
        tapAction(full);
        TestSupport.await(() -> hasMe(full.reserveAdapter.items));
        assertEquals(text(R.string.booking_reserve), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, views(full).groupReserve.getVisibility());
        // The reserve group appears only once someone is in it, here the user alone.
        assertEquals("1", views(full).tvReserveCountBadge.getText().toString());
        assertEquals(text(R.string.leave_reserve), views(full).btnJoinGame.getText().toString());

        // A second tap on the same event leaves the reserve; once the reserve empties its group
        // hides and `joined` is cleared.
        tapAction(full);
        TestSupport.await(() -> full.reserveAdapter.items.isEmpty());
        assertEquals(text(R.string.registration_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, views(full).groupReserve.getVisibility());
        assertFalse(full.event.joined);
        assertEquals(text(R.string.join_reserve_short), views(full).btnJoinGame.getText().toString());
    }

    @Test
    public void organizerEditsAndCancelsEvent() throws Exception {
        TestSupport.signIn(app, TestSupport.ORGANIZER_PHONE);
        EventDetailsActivity activity = open(2);
        // The transition name from the extra is set on the root content view.
        assertEquals("event_2", activity.findViewById(android.R.id.content).getTransitionName());
        views(activity).btnEditEvent.performClick();
        // Edit starts `EventEditActivity` with the event in the same extra key.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra("org.pritetec.aceminsk.extra.EVENT"));
        assertEquals(View.VISIBLE, views(activity).btnCancelEvent.getVisibility());
        // The cancel button asks for confirmation first; the next line confirms it with the
        // positive button.
        views(activity).btnCancelEvent.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Cancellation is confirmed by the server asynchronously; after it the stage reads
        // cancelled, the edit row hides, and the join button is disabled and relabelled.
        TestSupport.await(() -> activity.event.isCancelled());
        assertEquals(text(R.string.event_cancelled_done), ShadowToast.getTextOfLatestToast());
        assertEquals(text(R.string.stage_cancelled), views(activity).tvStage.getText().toString());
        assertEquals(View.GONE, views(activity).rowEditActions.getVisibility());
        assertFalse(views(activity).btnJoinGame.isEnabled());
        assertEquals(text(R.string.stage_cancelled), views(activity).btnJoinGame.getText().toString());
        views(activity).btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void organizerMarksAttendanceInStartedEvent() throws Exception {
        TestSupport.signIn(app, TestSupport.ADMIN_PHONE);
        EventDetailsActivity activity = open(3);
        // In started event 3 the first player begins without an attendance mark, and the sheet
        // offers no promote button.
        assertEquals(text(R.string.mark_none), activity.registeredAdapter.items.get(0).flag);
        View sheet = playerActions(activity);
        assertEquals(View.GONE, sheet.findViewById(R.id.btnPromote).getVisibility());
        sheet.findViewById(R.id.btnAttended).performClick();

        // Marking attendance updates the first row's flag and dismisses the sheet.
        TestSupport.await(() -> text(R.string.mark_attended).equals(activity.registeredAdapter.items.get(0).flag));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlayerActionsDialog"));
    }

    @Test
    public void organizerCanBeRemovedOnlyWhereTheEventAllowsIt() throws Exception {
        // event 2's organizer plays in it: a curator who is not its organizer may remove them
        TestSupport.signIn(app, TestSupport.ADMIN_PHONE);
        assertEquals(View.VISIBLE, playerActions(open(2)).findViewById(R.id.btnRemove).getVisibility());
        // the organizer can't remove themselves
        TestSupport.signIn(app, TestSupport.ORGANIZER_PHONE);
        assertEquals(View.GONE, playerActions(open(2)).findViewById(R.id.btnRemove).getVisibility());
    }

    @Test
    public void actionButtonFollowsTheRules() throws Exception {
        TestSupport.signIn(app, TestSupport.ADMIN_PHONE);
        // With a 48-hour freeze saved through the admin API, event 1's main roster counts as
        // frozen for the admin already in it.
        AppContainer.from(app).adminApi.saveSettings(Map.of("freeze_hours", "48")).execute();
        // in the frozen main roster: no leaving
        EventDetailsActivity frozen = open(1);
        assertFalse(views(frozen).btnJoinGame.isEnabled());
        assertEquals(text(R.string.roster_frozen), views(frozen).btnJoinGame.getText().toString());
        // a full event offers the reserve, frozen or not
        EventDetailsActivity full = open(2);
        assertTrue(views(full).btnJoinGame.isEnabled());
        assertEquals(text(R.string.join_reserve_short), views(full).btnJoinGame.getText().toString());
        // a started one can be neither joined nor left
        TestSupport.signIn(app, TestSupport.PLAYER_PHONE);
        EventDetailsActivity started = open(3);
        assertFalse(views(started).btnJoinGame.isEnabled());
        assertEquals(text(R.string.event_started), views(started).btnJoinGame.getText().toString());
        assertEquals(View.GONE, views(started).rowEditActions.getVisibility());
    }
}
