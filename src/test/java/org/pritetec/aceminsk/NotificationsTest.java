/*
 * Robolectric tests of the notifications screen, signed in as admin against the `TestSupport`
 * server. The list is checked for day headers, the unread dot and summary, marking all read, and
 * opening the linked event. A second test creates an event without a hall, then attaches one from
 * the notification that appears. `row` waits for the view holder at a position and returns its
 * binding.
 */
package org.pritetec.aceminsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.activities.notification.NotificationsActivity;
import org.pritetec.aceminsk.network.dto.EventCreateRequest;
import org.pritetec.aceminsk.network.dto.EventResponse;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityNotificationsBinding;
import unnamed.AppContainer;
import unnamed.NotificationViewHolder;
import unnamed.NotificationViewHolderBinding;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        TestSupport.signIn(app, TestSupport.ADMIN_PHONE);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    private static NotificationViewHolderBinding row(NotificationsActivity activity, int position) {
        RecyclerView list = ((ActivityNotificationsBinding) activity.binding).recyclerView;
        // Rows exist only after the list lays them out, so the holder is awaited before its
        // binding is read.
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((NotificationViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void listGroupsByDayReadAllAndOpenEvent() {
        // The admin's seed: today "Вы в основном составе" (unread, event 1), yesterday "Статус изменён" (read).
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // The admin's two seeded notifications load asynchronously.
        TestSupport.await(() -> activity.notificationAdapter.items.size() == 2);
        ActivityNotificationsBinding ui = (ActivityNotificationsBinding) activity.binding;
        assertEquals("Непрочитанных: 1", ui.summaryView.getText().toString());
        assertEquals("Сегодня", row(activity, 0).dayHeader.getText().toString());
        assertEquals(View.VISIBLE, row(activity, 0).unreadDot.getVisibility());
        assertEquals("Вчера", row(activity, 1).dayHeader.getText().toString());
        // Row 1 keeps its header because it starts a different day from row 0.
        assertEquals(View.VISIBLE, row(activity, 1).dayHeader.getVisibility());
        assertEquals(View.GONE, ui.emptyView.getVisibility());

        ui.readAllButton.performClick();
        // Read-all goes through the server; afterwards every item is read, the summary changes and
        // the dots hide.
        TestSupport.await(() -> activity.notificationAdapter.items.stream().allMatch(n -> n.read()));
        assertEquals("Все прочитаны", ui.summaryView.getText().toString());
        assertEquals(View.GONE, row(activity, 0).unreadDot.getVisibility());

        row(activity, 0).card.performClick();
        // The started intent is read from the application's shadow, not the activity's.
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void attachHallToEventWithUnknownHall() throws Exception {
        AppContainer container = AppContainer.from(app);
        // Made straight through `eventApi` with an address but no hall; a third notification, "Зал
        // не указан", then heads the list.
        EventResponse created = container.eventApi.createEvent(new EventCreateRequest(null, "Игра во дворе", null,
                "ул. Лесная, 5", LocalDate.now().plusDays(2) + "T18:00", 90, null, 1.0, 6.0, 2, 10, 0, null, false))
                .execute().body();

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TestSupport.await(() -> activity.notificationAdapter.items.size() == 3);
        NotificationViewHolderBinding notice = row(activity, 0);
        assertEquals("Зал не указан", notice.title.getText().toString());
        // Only that notice has an action button; the seeded ones do not.
        assertEquals(View.VISIBLE, notice.actionButton.getVisibility());
        assertEquals(View.GONE, row(activity, 1).actionButton.getVisibility());

        notice.actionButton.performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        ListView halls = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The hall list's first entry is "Зал Олимп", which has id 1.
        assertEquals("Зал Олимп", ((TextView) halls.getAdapter().getView(0, null, halls)).getText().toString());
        halls.performItemClick(halls.getAdapter().getView(0, null, halls), 0, 0);

        // Attaching a hall marks its notice read, hides the button and stores hall id 1 on the
        // event.
        TestSupport.await(() -> activity.notificationAdapter.items.get(0).read());
        assertEquals("Зал указан", ShadowToast.getTextOfLatestToast());
        assertEquals(Long.valueOf(1), container.eventRepository.fetchEvent(created.id()).execute().body().hallId());
        assertEquals(View.GONE, row(activity, 0).actionButton.getVisibility());
    }
}
