/*
 * Robolectric tests of the admin screens against the test backend that TestSupport starts and
 * stops around each test. Each test signs in as the admin, opens the menu with a profile fetched
 * from the server, and drives rows, sheets and dialogs by clicks. Answers arrive asynchronously,
 * so every check on loaded data waits with TestSupport.await. Results are then checked again with
 * direct synchronous API calls. The tests rely on the seeded data: three statuses, one hall named
 * "Зал Олимп", four admin sections and a freeze_hours value of 2.
 */
package org.pritetec.aceminsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pritetec.aceminsk.activities.admin.AdminActivity;
import org.pritetec.aceminsk.activities.admin.AssignStatusActivity;
import org.pritetec.aceminsk.activities.admin.HallsActivity;
import org.pritetec.aceminsk.activities.admin.StatusesActivity;
import org.pritetec.aceminsk.network.dto.AssignStatusRequest;
import org.pritetec.aceminsk.network.dto.StatusRequest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContainer;
import unnamed.BaseListActivity;
import unnamed.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // Every test begins as the admin. Tests that need the player sign in again later.
        TestSupport.signIn(app, TestSupport.ADMIN_PHONE);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    private UserProfile profile() throws IOException {
        // Synchronous execute(), bypassing the UI, so the result is current before a screen is
        // built from it.
        return AppContainer.from(app).userRepository.fetchProfile().execute().body().toUser();
    }

    /** The admin menu as the profile opens it. */
    private AdminActivity menu() throws IOException {
        // The menu builds its sections from this extra, so it must be fetched after any sign-in
        // that changes the user.
        Intent intent = new Intent(app, AdminActivity.class).putExtra(BaseListActivity.EXTRA_USER, profile());
        return Robolectric.buildActivity(AdminActivity.class, intent).setup().get();
    }

    /** Taps a row and starts the screen it opens, as the system would. */
    private <T extends Activity> T open(BaseListActivity from, int row, Class<T> screen) {
        tap(from, row);
        // Robolectric records the started intent instead of launching it. The intent is checked
        // for the expected screen, and that screen is built from it by hand.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void tap(BaseListActivity activity, int position) {
        RecyclerView list = activity.viewBinding.rvItems;
        // Rows appear only after data arrives and layout runs, so the view holder is awaited
        // before it is clicked.
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Dialog sheet() {
        // Waits until the newest dialog exists and is showing.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** What the sheet shows between its title and buttons. */
    private static ViewGroup content(Dialog sheet) {
        // The sheet's content container holds one child, whose children are the fields or choices.
        return (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.sheetContent)).getChildAt(0);
    }

    private static void save(Dialog sheet) {
        sheet.findViewById(R.id.btnSheetSave).performClick();
    }

    @Test
    public void menuShowsOnlyTheSectionsOfTheUsersPermissions() throws IOException {
        // The admin sees all four sections.
        assertEquals(4, menu().adapter.getItemCount());

        // The player gets a status holding HALLS_CREATE alone.
        String id = AppContainer.from(app).adminApi.createStatus(new StatusRequest("Завхоз", List.of("HALLS_CREATE")))
                .execute().body().id();
        // Relies on user 2 being the player whose phone signs in next.
        AppContainer.from(app).adminApi.assignStatus(2, new AssignStatusRequest(id)).execute();
        // Signing in again makes the menu built below use the player's profile with the new
        // status.
        TestSupport.signIn(app, TestSupport.PLAYER_PHONE);
        AdminActivity menu = menu();
        assertEquals(1, menu.adapter.getItemCount());
        assertEquals("Залы", menu.adapter.items.get(0).title);
        // With HALLS_CREATE alone, halls is the only section and its add button is visible.
        HallsActivity halls = open(menu, 0, HallsActivity.class);
        assertEquals(View.VISIBLE, halls.viewBinding.btnAdd.getVisibility());
    }

    @Test
    public void statusCreatedWithTwoPermissionsIsHeldOnceAssigned() throws IOException {
        AdminActivity menu = menu();
        StatusesActivity statuses = open(menu, 0, StatusesActivity.class);
        // Waits for the three seeded statuses and the permissions before opening the sheet.
        TestSupport.await(() -> statuses.statuses.size() == 3 && !statuses.permissions.isEmpty());
        statuses.viewBinding.btnAdd.performClick();
        Dialog sheet = sheet();
        ((EditText) sheet.findViewById(R.id.etStatusName)).setText("Судья");
        LinearLayout boxes = sheet.findViewById(R.id.containerPermissions);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            // Boxes are matched by their tag, the permission id, not by their label.
            if (box.getTag().equals("EVENTS_CREATE") || box.getTag().equals("HALLS_EDIT")) box.performClick();
        }
        save(sheet);
        TestSupport.await(() -> statuses.statuses.size() == 4 && !sheet.isShowing());

        // The same menu instance is reused. Row 1 opens status assignment.
        AssignStatusActivity assign = open(menu, 1, AssignStatusActivity.class);
        assertEquals(View.VISIBLE, assign.viewBinding.contentLayout.getVisibility());
        assign.viewBinding.searchField.setText("Игрок");
        // Simulates the keyboard's search action, which starts the search.
        assign.viewBinding.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.await(() -> assign.users.size() == 1);
        tap(assign, 0);
        Dialog picker = sheet();
        ViewGroup choices = content(picker);
        for (int i = 0; i < choices.getChildCount(); i++) {
            CheckBox box = (CheckBox) choices.getChildAt(i);
            // Ticking a choice is the whole action; no save is pressed, and the wait below expects
            // the picker to close on its own.
            if (box.getText().toString().equals("Судья")) box.performClick();
        }
        // The row's statusName changes only after the server answers, so the wait covers both the
        // closing and the update.
        TestSupport.await(() -> !picker.isShowing() && "Судья".equals(assign.users.get(0).statusName()));

        TestSupport.signIn(app, TestSupport.PLAYER_PHONE);
        // Both ticked permissions reach the player's own profile, in this order.
        assertEquals(List.of("EVENTS_CREATE", "HALLS_EDIT"), profile().permissions);
    }

    @Test
    public void hallCreatedRenamedAndDeleted() throws IOException {
        HallsActivity halls = open(menu(), 2, HallsActivity.class);
        // One seeded hall before adding, so the new hall is expected at index 1.
        TestSupport.await(() -> halls.halls.size() == 1);
        halls.viewBinding.btnAdd.performClick();
        Dialog sheet = sheet();
        ((EditText) sheet.findViewById(R.id.etHallName)).setText("Зал Спартак");
        ((EditText) sheet.findViewById(R.id.etHallCapacity)).setText("18");
        save(sheet);
        TestSupport.await(() -> halls.halls.size() == 2 && !sheet.isShowing());
        // The capacity typed as "18" comes back as a number.
        assertEquals(18, halls.halls.get(1).capacity());

        tap(halls, 1);
        Dialog edit = sheet();
        ((EditText) edit.findViewById(R.id.etHallName)).setText("Зал Динамо");
        save(edit);
        // Renaming is awaited until it reaches the list.
        TestSupport.await(() -> "Зал Динамо".equals(halls.halls.get(1).name()));

        tap(halls, 1);
        sheet().findViewById(R.id.btnSheetDelete).performClick();
        // Delete opens a confirmation dialog that becomes the latest dialog, so sheet() returns
        // it.
        AlertDialog confirm = (AlertDialog) sheet();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> halls.halls.size() == 1);
        // Only the seeded hall remains.
        assertEquals("Зал Олимп", halls.halls.get(0).name());
    }

    @Test
    public void emptyHallFormAndEmptyStatusNameAreRefused() throws IOException {
        AdminActivity menu = menu();
        HallsActivity halls = open(menu, 2, HallsActivity.class);
        TestSupport.await(() -> halls.halls.size() == 1);
        halls.viewBinding.btnAdd.performClick();
        Dialog hallSheet = sheet();
        ((EditText) hallSheet.findViewById(R.id.etHallName)).setText("Зал без мест");
        save(hallSheet);
        // A name without a capacity is refused with a toast, and the sheet stays open.
        assertEquals("Заполните все поля", ShadowToast.getTextOfLatestToast());
        assertTrue(hallSheet.isShowing());

        StatusesActivity statuses = open(menu, 0, StatusesActivity.class);
        TestSupport.await(() -> statuses.statuses.size() == 3 && !statuses.permissions.isEmpty());
        statuses.viewBinding.btnAdd.performClick();
        Dialog statusSheet = sheet();
        EditText name = statusSheet.findViewById(R.id.etStatusName);
        // A name of spaces counts as empty and is refused with a field error, not a toast.
        name.setText("   ");
        save(statusSheet);
        assertEquals("Введите название статуса", name.getError().toString());
        assertTrue(statusSheet.isShowing());
        // Asking the server directly proves that neither refused form created anything.
        assertEquals(3, AppContainer.from(app).adminApi.getStatuses().execute().body().size());
        assertEquals(1, AppContainer.from(app).hallApi.getAll().execute().body().size());
    }

    @Test
    public void settingsSheetSavesAValueTheServerReturns() throws IOException {
        AdminActivity menu = menu();
        tap(menu, 3);
        Dialog sheet = sheet();
        ViewGroup fields = content(sheet);
        EditText freeze = null;
        // Fields come in pairs, a label then its input, so stepping by two visits each label. The
        // i + 1 bound keeps the input index in range.
        for (int i = 0; i + 1 < fields.getChildCount(); i += 2) {
            if (((TextView) fields.getChildAt(i)).getText().toString().equals("freeze_hours")) {
                freeze = (EditText) fields.getChildAt(i + 1);
            }
        }
        assertNotNull(freeze);
        // The seeded value of freeze_hours is 2.
        assertEquals("2", freeze.getText().toString());
        freeze.setText("5");
        save(sheet);
        TestSupport.await(() -> !sheet.isShowing());
        assertEquals("Готово", ShadowToast.getTextOfLatestToast());
        // Read from the server rather than from the sheet, proving the value was saved.
        assertEquals("5", AppContainer.from(app).adminApi.getSettings().execute().body().get("freeze_hours"));
    }
}
