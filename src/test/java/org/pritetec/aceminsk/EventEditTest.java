/*
 * Robolectric tests of the event form, creating and editing events while signed in as admin
 * against the `TestSupport` server. `fillAllButTitle` fills every field except the title through
 * the real controls: the hall from a list dialog, the date and time through picker dialogs, then
 * price and player limits. `pick` waits for a list dialog newer than the one given and clicks one
 * of its items. Outcomes are checked on the server through `eventRepository`, or by the form
 * refusing to save and staying open.
 */
package org.pritetec.aceminsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pritetec.aceminsk.activities.event.EventEditActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContainer;
import unnamed.DateTimeFormats;
import unnamed.EventEditBinding;
import unnamed.Reservation;

@RunWith(RobolectricTestRunner.class)
public class EventEditTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // Every test here runs as admin, so the form is open to create and edit.
        TestSupport.signIn(app, TestSupport.ADMIN_PHONE);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    private static EventEditBinding views(EventEditActivity activity) {
        return (EventEditBinding) activity.binding;
    }

    /** Waits for a new dialog with a list and clicks its item. */
    private static void pick(Dialog before, int position) {
        // Comparing with the dialog seen before keeps an older list dialog from being clicked
        // again; null means no dialog had been shown yet.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != before);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view is built from the adapter because the dialog's list may not be laid out
        // yet; position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void fillAllButTitle(EventEditActivity activity) {
        EventEditBinding views = views(activity);
        views.rowHall.performClick();
        // The first hall is "Зал Олимп" with id 1, as the create test checks.
        pick(null, 0);
        LocalDate day = LocalDate.now().plusDays(3);
        views.etDate.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePickerDialog` months are zero-based, so the `LocalDate` month is lowered by one.
        datePicker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        views.etTime.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(18, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time field is filled only after the dialog's callback, so the test waits until it
        // reads "18:30".
        TestSupport.await(() -> "18:30".contentEquals(views.etTime.getText()));
        assertEquals(day.format(DateTimeFormats.DATE), views.etDate.getText().toString());
        views.etPrice.setText("12.5");
        views.etMinPlayers.setText("4");
        views.etMaxPlayers.setText("10");
    }

    private List<EventResponse> events() throws Exception {
        return AppContainer.from(app).eventRepository.fetchEvents().execute().body();
    }

    @Test
    public void organizerCreatesEventThatAppearsInList() throws Exception {
        // Started without an event extra, the form creates a new event.
        EventEditActivity activity = Robolectric.setupActivity(EventEditActivity.class);
        fillAllButTitle(activity);
        views(activity).etTitle.setText("Утренняя игра");
        assertEquals("Зал Олимп", views(activity).etHall.getText().toString());
        views(activity).btnDuration90.performClick();
        views(activity).btnSave.performClick();

        // A saved form finishes with `RESULT_OK` once the server has accepted it.
        TestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EventResponse created = events().stream().filter(e -> e.title().equals("Утренняя игра")).findFirst().get();
        assertEquals(Long.valueOf(1), created.hallId());
        assertEquals(90, created.durationMinutes());
        assertEquals(12.5, created.price(), 0);
        // The start is sent as date plus "T18:30", which matches `LocalDate.toString()` joined
        // with the picked time.
        assertEquals(LocalDate.now().plusDays(3) + "T18:30", created.startTime());
    }

    @Test
    public void editingEventSavesChange() throws Exception {
        // The edit form takes the event from the extra and fills its fields from it.
        Reservation event = AppContainer.from(app).eventRepository.fetchEvent(1).execute().body().toEvent();
        Intent intent = new Intent(app, EventEditActivity.class).putExtra("org.pritetec.aceminsk.extra.EVENT", event);
        EventEditActivity activity = Robolectric.buildActivity(EventEditActivity.class, intent).setup().get();
        assertEquals("Вечерняя игра", views(activity).etTitle.getText().toString());

        views(activity).etTitle.setText("Ночная игра");
        // "to" 3.0, then "from" 5.0 pulls "to" up with it
        views(activity).etLevelTo.performClick();
        // Position 4 of the level list is 3.0 and position 8 is 5.0.
        pick(null, 4);
        // Kept so the next `pick` waits for the "from" dialog rather than reusing this one.
        Dialog first = ShadowDialog.getLatestDialog();
        views(activity).etLevelFrom.performClick();
        pick(first, 8);
        assertEquals("5.0", views(activity).etLevelTo.getText().toString());
        views(activity).btnSave.performClick();

        TestSupport.await(activity::isFinishing);
        EventResponse saved = AppContainer.from(app).eventRepository.fetchEvent(1).execute().body();
        assertEquals("Ночная игра", saved.title());
        assertEquals(5.0, saved.minSkill(), 0);
        assertEquals(5.0, saved.maxSkill(), 0);
        // Saving other changes leaves the start time as it was.
        assertEquals(event.startTime.toString(), saved.startTime());
    }

    @Test
    public void formWithoutTitleOrDateIsRefused() throws Exception {
        // The count before is what proves that neither refused save created an event.
        int before = events().size();
        EventEditActivity activity = Robolectric.setupActivity(EventEditActivity.class);
        fillAllButTitle(activity);
        views(activity).btnSave.performClick();
        assertEquals(app.getString(R.string.form_fill_all), ShadowToast.getTextOfLatestToast());

        views(activity).etTitle.setText("Игра без даты");
        // Both the stored date and the visible text are cleared, so the form has no date either
        // way.
        activity.date = null;
        views(activity).etDate.setText("");
        // Reset so the toast checked next can only come from this second click.
        ShadowToast.reset();
        views(activity).btnSave.performClick();
        assertEquals(app.getString(R.string.form_fill_all), ShadowToast.getTextOfLatestToast());

        // Runs any posted work so a late finish would show up before `isFinishing` is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(before, events().size());
    }

    @Test
    public void leavingAsksOnlyWithUnsavedChanges() {
        EventEditActivity unchanged = Robolectric.setupActivity(EventEditActivity.class);
        // An untouched form closes at once, without asking.
        views(unchanged).btnBack.performClick();
        assertTrue(unchanged.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        EventEditActivity changed = Robolectric.setupActivity(EventEditActivity.class);
        views(changed).etTitle.setText("Черновик");
        // With a changed title, back opens a confirmation instead of finishing; its positive
        // button leaves.
        changed.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(changed.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(changed::isFinishing);
    }
}
