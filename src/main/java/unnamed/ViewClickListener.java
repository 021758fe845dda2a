/*
 * Routes clicks on two screens. On the sign-in screen the host type alone decides the action. On
 * the event form the kind decides it. Halls and organizers are fetched on each tap, and their
 * dialogs open only from a successful answer. The dialogs write straight into the activity's
 * hallId, customHall, date, time and organizerId fields, which save later reads to build the
 * request.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Objects;

import org.pritetec.aceminsk.R;

import org.pritetec.aceminsk.activities.auth.AuthActivity;
import org.pritetec.aceminsk.activities.event.EventEditActivity;
import org.pritetec.aceminsk.network.dto.EventCreateRequest;
import org.pritetec.aceminsk.network.dto.HallResponse;
import org.pritetec.aceminsk.network.dto.UserSearchResponse;

import retrofit2.Call;

/**
 * Clicks of the sign-in screen (1: change number) and of the event form (0 back, 1 hall, 2 date,
 * 3 time, 4 and 5 levels, 6 organizer, 7 save).
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Either an AuthActivity or an EventEditActivity, depending on the constructor used. onClick
     * tells them apart with instanceof.
     */
    public final Object host;
    /**
     * Null for the event form, which reads its views from the activity's own binding.
     */
    public final ActivityAuthBinding binding;
    public final byte kind;

    public ViewClickListener(AuthActivity activity, ActivityAuthBinding binding, byte kind) {
        this.host = activity;
        this.binding = binding;
        this.kind = kind;
    }

    public ViewClickListener(EventEditActivity activity, byte kind) {
        this.host = activity;
        this.binding = null;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // On the sign-in screen any kind resets. The kind is not checked here.
        if (host instanceof AuthActivity) {
            // kind 1, change number: back to the phone step
            ((AuthActivity) host).authHandler.reset();
            return;
        }
        EventEditActivity activity = (EventEditActivity) host;
        switch (kind) {
            case 0:
                // The back callback decides whether unsaved changes need asking first.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                // Fetched on every tap, so the dialog lists the halls the server has now.
                AppContainer.from(activity).hallApi.getAll().enqueue(new BaseCallback(activity) {
                    @Override
                    public void onSuccess(Call call, Object result) {
                        showHalls(activity, (List<HallResponse>) result);
                    }
                });
                break;
            case 2: {
                // With no date chosen yet, the picker opens on today.
                LocalDate day = activity.date != null ? activity.date : LocalDate.now();
                new DatePickerDialog(activity, (picker, year, month, dayOfMonth) -> {
                    // DatePickerDialog counts months from zero and LocalDate from one, hence +1
                    // here and -1 when opening. Picking March delivers 2, which is stored as 3.
                    activity.date = LocalDate.of(year, month + 1, dayOfMonth);
                    ((EventEditBinding) activity.binding).etDate.setText(activity.date.format(DateTimeFormats.DATE));
                }, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()).show();
                break;
            }
            case 3: {
                // With no time chosen yet, the picker opens at 19:00. The true argument asks for a
                // 24-hour clock.
                LocalTime at = activity.time != null ? activity.time : LocalTime.of(19, 0);
                new TimePickerDialog(activity, (picker, hour, minute) -> {
                    activity.time = LocalTime.of(hour, minute);
                    ((EventEditBinding) activity.binding).etTime.setText(activity.time.format(DateTimeFormats.TIME));
                }, at.getHour(), at.getMinute(), true).show();
                break;
            }
            case 4:
                // Kinds 4 and 5 share one picker, told apart only by this flag.
                activity.showLevelPicker(true);
                break;
            case 5:
                activity.showLevelPicker(false);
                break;
            case 6:
                activity.eventApi.getOrganizers().enqueue(new BaseCallback(activity) {
                    @Override
                    public void onSuccess(Call call, Object result) {
                        showOrganizers(activity, (List<UserSearchResponse>) result);
                    }
                });
                break;
            case 7:
                save(activity);
                break;
            default:
                break;
        }
    }

    /** The halls and "other" in one list; a hall fills the hall row, "other" opens the address field. */
    private static void showHalls(EventEditActivity activity, List<HallResponse> halls) {
        EventEditBinding views = (EventEditBinding) activity.binding;
        // One slot more than there are halls. The last slot is "other".
        String[] names = new String[halls.size() + 1];
        // Preselection: the "other" slot when a custom hall is set, otherwise the hall whose id
        // equals hallId, otherwise -1 for none. With three halls and customHall set, checked
        // starts at 3.
        int checked = activity.customHall ? halls.size() : -1;
        for (int index = 0; index < halls.size(); index++) {
            names[index] = halls.get(index).name();
            if (Objects.equals(halls.get(index).id(), activity.hallId)) checked = index;
        }
        names[halls.size()] = activity.getString(R.string.form_place_other);
        new MaterialAlertDialogBuilder(activity).setTitle(R.string.form_place_title)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // which equals halls.size() only for the "other" slot. That clears hallId,
                    // blanks the capacity line and shows the free address field. A listed hall
                    // hides that field again.
                    boolean other = which == halls.size();
                    HallResponse hall = other ? null : halls.get(which);
                    activity.hallId = other ? null : hall.id();
                    activity.customHall = other;
                    views.etHall.setText(names[which]);
                    views.tvHallAddress.setText(other ? "" : activity.getString(R.string.form_hall_capacity, hall.capacity()));
                    views.etAddress.setVisibility(other ? View.VISIBLE : View.GONE);
                    dialog.dismiss();
                }).show();
    }

    /** The users who may organize; the chosen one becomes the organizer, at once for an existing event. */
    private static void showOrganizers(EventEditActivity activity, List<UserSearchResponse> users) {
        String[] names = new String[users.size()];
        for (int index = 0; index < names.length; index++) {
            UserSearchResponse user = users.get(index);
            // Falls back to the phone when a user has no display name.
            names[index] = user.displayName() != null ? user.displayName() : user.phone();
        }
        new MaterialAlertDialogBuilder(activity).setTitle(R.string.form_organizer_title)
                .setItems(names, (dialog, which) -> {
                    UserSearchResponse user = users.get(which);
                    activity.organizerId = user.id();
                    activity.setOrganizer(names[which], false, user.avatarVersion());
                    // An existing event is updated at once. A new event only keeps organizerId
                    // until save.
                    if (activity.event != null) activity.sendUpdate();
                }).show();
    }

    /** Checks the form and creates or updates the event; on success the form closes with RESULT_OK. */
    private static void save(EventEditActivity activity) {
        EventEditBinding views = (EventEditBinding) activity.binding;
        String title = views.etTitle.getText().toString().trim();
        String address = views.etAddress.getText().toString().trim();
        Integer duration = EventEditActivity.parsePositiveInt(views.etDuration);
        Integer minPlayers = EventEditActivity.parsePositiveInt(views.etMinPlayers);
        Integer maxPlayers = EventEditActivity.parsePositiveInt(views.etMaxPlayers);
        double price;
        try {
            // A comma is accepted as the decimal separator, so "12,5" parses as 12.5. Text that is
            // not a number leaves -1, which the check below refuses.
            price = Double.parseDouble(views.etPrice.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            price = -1;
        }
        // !(price >= 0) also refuses NaN, which the text "NaN" parses to. A custom hall needs an
        // address, and a listed hall needs hallId.
        if (title.isEmpty() || activity.date == null || activity.time == null
                || (activity.customHall ? address.isEmpty() : activity.hallId == null)
                || duration == null || !(price >= 0) || minPlayers == null || maxPlayers == null) {
            activity.showMessage(R.string.form_fill_all);
            return;
        }
        // Only one of hall id and address is sent; the other is null. The start joins the ISO
        // date, a "T" and the time as DateTimeFormats.TIME prints it. The levels are stored as
        // indexes and sent as the numbers their LEVELS entries parse to.
        EventCreateRequest request = new EventCreateRequest("GAME", title,
                activity.customHall ? null : activity.hallId, activity.customHall ? address : null,
                activity.date + "T" + activity.time.format(DateTimeFormats.TIME), duration,
                views.etDescription.getText().toString().trim(),
                Double.parseDouble(EventOptions.LEVELS[activity.levelFromIndex]),
                Double.parseDouble(EventOptions.LEVELS[activity.levelToIndex]),
                minPlayers, maxPlayers, price, activity.organizerId, true);
        Reservation event = activity.event;
        // A null event means create. The message resource is chosen to match create or update.
        ApiCallback done = new ApiCallback(activity, event == null ? R.string.event_created : R.string.event_updated) {
            @Override
            public void onSuccess(Call call, Object result) {
                // The base handling runs before setResult and finish, so it still sees an open
                // activity.
                super.onSuccess(call, result);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        };
        (event == null ? activity.eventApi.createEvent(request) : activity.eventApi.updateEvent(event.id, request))
                .enqueue(done);
    }
}
