/*
 * Drives the form for creating a new event or editing an existing one. onCreate reads an optional
 * event from the intent extra and fills the binding's fields, and it keeps the chosen date, time,
 * hall, organizer and level indices in fields. It then takes a text snapshot of the form for
 * change checks and registers the back-press callback. Click listeners built in bindClickListeners
 * take this activity, and sometimes the binding, so they can call back into the helpers here.
 * Those helpers refresh the duration chips, level texts and organizer row, open the level dialog
 * and send the organizer update for an existing event.
 */
package org.pritetec.aceminsk.activities.event;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Objects;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.OrganizerRequest;

import unnamed.ActionClickListener2;
import unnamed.ApiCallback;
import unnamed.AppContainer;
import unnamed.AvatarUtils;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.DateTimeFormats;
import unnamed.DurationClickListener;
import unnamed.EventApi;
import unnamed.EventEditBinding;
import unnamed.EventOptions;
import unnamed.LevelPickListener;
import unnamed.Reservation;
import unnamed.ViewClickListener;
import unnamed.ah;
import unnamed.Checks;
import androidx.viewbinding.ViewBinding;
import unnamed.BaseEntity;

/**
 * Экран создания и редактирования мероприятия организатора.
 */
public class EventEditActivity extends BaseActivity {

    public EventApi eventApi;

    /** null — режим создания, иначе редактируемое мероприятие. */
    public Reservation event;
    /**
     * Form snapshot from getSummaryText, taken once in onCreate after every field has been filled.
     */
    public String originalText;

    /**
     * Chosen start date and time. In edit mode they are split from the event's start; in create
     * mode they stay null until set elsewhere.
     */
    public LocalDate date;
    public LocalTime time;
    public Long hallId;
    /**
     * True when the event has no hall id, so the place comes from the free-form address field.
     */
    public boolean customHall;
    public Long organizerId;
    /**
     * Built with this activity and registered on the back-press dispatcher at the end of onCreate.
     */
    public final BackPressCallback backPressHandler = new BackPressCallback(this);

    /**
     * Indexes into EventOptions.LEVELS. The create-mode defaults 0 and 10 require LEVELS to hold
     * at least eleven entries, or updateLevelTexts throws.
     */
    public int levelFromIndex;
    public int levelToIndex = 10;

    /** Положительное целое из поля или null, если значение не задано или некорректно. */
    public static Integer parsePositiveInt(EditText field) {
        try {
            // The text is trimmed before parsing, so " 42 " gives 42. Empty, non-numeric or
            // out-of-int-range text throws NumberFormatException and ends in null, and so do 0 and
            // negatives such as "-3".
            int value = Integer.parseInt(field.getText().toString().trim());
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    /**
     * Field values are filled before updateDurationButtons and getSummaryText run, so the chips
     * match the duration and the snapshot holds the programmatic values rather than treating them
     * as user edits.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventApi = AppContainer.from(this).eventApi;
        event = (Reservation) BaseEntity.parseExtra(getIntent(), "org.pritetec.aceminsk.extra.EVENT", Reservation.class);
        EventEditBinding views = (EventEditBinding) binding;

        if (event == null) {
            // Create mode starts at 120 minutes, so the 120 chip begins selected and the duration
            // field starts hidden.
            views.etDuration.setText(String.valueOf(120));
            setOrganizer(getString(R.string.form_organizer_me), true, null);
        } else {
            views.tvHeaderTitle.setText(R.string.event_edit_title);
            views.btnSave.setText(R.string.event_edit_save);

            views.etTitle.setText(event.title);

            hallId = event.hallId;
            // A null hall id means a custom place. The hall row then shows the "other place" label
            // and the event location goes into the now visible address field.
            customHall = hallId == null;
            if (customHall) {
                views.etHall.setText(R.string.form_place_other);
                views.etAddress.setText(event.location);
                views.etAddress.setVisibility(View.VISIBLE);
            } else {
                views.etHall.setText(event.location);
            }

            LocalDateTime start = event.startTime;
            date = start.toLocalDate();
            time = start.toLocalTime();
            views.etDate.setText(start.format(DateTimeFormats.DATE));
            views.etTime.setText(start.format(DateTimeFormats.TIME));

            views.etDuration.setText(String.valueOf(event.durationMinutes));
            double price = event.price;
            // Whole prices drop the fraction, so 1500.0 shows as "1500" and 12.5 stays "12.5".
            views.etPrice.setText(price == Math.floor(price)
                    ? String.valueOf((long) price)
                    : String.valueOf(price));
            views.etMinPlayers.setText(String.valueOf(event.minPlayers));
            views.etMaxPlayers.setText(String.valueOf(event.capacity));
            views.etDescription.setText(event.description);
            levelFromIndex = EventOptions.levelIndex(event.skillMin);
            levelToIndex = EventOptions.levelIndex(event.skillMax);

            // organizerId must be set before setOrganizer, which reads it for the avatar of a
            // non-self organizer.
            organizerId = event.organizerId;
            String organizerName = event.organizerName;
            // A null organizer name becomes an empty string, because setOrganizer calls isEmpty
            // and substring on it.
            setOrganizer(organizerName == null ? "" : organizerName, false, event.organizerAvatarVersion);
        }

        updateDurationButtons(false);
        updateLevelTexts();
        originalText = getSummaryText();

        getOnBackPressedDispatcher().addCallback(this, backPressHandler);
    }

    /**
     * Inflates the layout without a parent and looks up each required view by id, checking each
     * result for null. Any failed lookup breaks out of the labeled block with id still naming the
     * missing view. bottomActionContainer and scrollContent are only checked, not passed into the
     * binding.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_event_edit, null, false);
        int id;
        missing:
        {
            id = R.id.bottomActionContainer;
            if ((FrameLayout) ah.i(root, id) == null) break missing;
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton) ah.i(root, id);
            if (btnBack == null) break missing;
            id = R.id.btnDuration120;
            MaterialButton btnDuration120 = (MaterialButton) ah.i(root, id);
            if (btnDuration120 == null) break missing;
            id = R.id.btnDuration180;
            MaterialButton btnDuration180 = (MaterialButton) ah.i(root, id);
            if (btnDuration180 == null) break missing;
            id = R.id.btnDuration90;
            MaterialButton btnDuration90 = (MaterialButton) ah.i(root, id);
            if (btnDuration90 == null) break missing;
            id = R.id.btnDurationOther;
            MaterialButton btnDurationOther = (MaterialButton) ah.i(root, id);
            if (btnDurationOther == null) break missing;
            id = R.id.btnSave;
            MaterialButton btnSave = (MaterialButton) ah.i(root, id);
            if (btnSave == null) break missing;
            id = R.id.etAddress;
            EditText etAddress = (EditText) ah.i(root, id);
            if (etAddress == null) break missing;
            id = R.id.etDate;
            TextView etDate = (TextView) ah.i(root, id);
            if (etDate == null) break missing;
            id = R.id.etDescription;
            EditText etDescription = (EditText) ah.i(root, id);
            if (etDescription == null) break missing;
            id = R.id.etDuration;
            EditText etDuration = (EditText) ah.i(root, id);
            if (etDuration == null) break missing;
            id = R.id.etHall;
            TextView etHall = (TextView) ah.i(root, id);
            if (etHall == null) break missing;
            id = R.id.etLevelFrom;
            TextView etLevelFrom = (TextView) ah.i(root, id);
            if (etLevelFrom == null) break missing;
            id = R.id.etLevelTo;
            TextView etLevelTo = (TextView) ah.i(root, id);
            if (etLevelTo == null) break missing;
            id = R.id.etMaxPlayers;
            EditText etMaxPlayers = (EditText) ah.i(root, id);
            if (etMaxPlayers == null) break missing;
            id = R.id.etMinPlayers;
            EditText etMinPlayers = (EditText) ah.i(root, id);
            if (etMinPlayers == null) break missing;
            id = R.id.etOrganizer;
            TextView etOrganizer = (TextView) ah.i(root, id);
            if (etOrganizer == null) break missing;
            id = R.id.etPrice;
            EditText etPrice = (EditText) ah.i(root, id);
            if (etPrice == null) break missing;
            id = R.id.etTime;
            TextView etTime = (TextView) ah.i(root, id);
            if (etTime == null) break missing;
            id = R.id.etTitle;
            EditText etTitle = (EditText) ah.i(root, id);
            if (etTitle == null) break missing;
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            id = R.id.rowHall;
            LinearLayout rowHall = (LinearLayout) ah.i(root, id);
            if (rowHall == null) break missing;
            id = R.id.rowOrganizer;
            LinearLayout rowOrganizer = (LinearLayout) ah.i(root, id);
            if (rowOrganizer == null) break missing;
            id = R.id.scrollContent;
            if ((NestedScrollView) ah.i(root, id) == null) break missing;
            id = R.id.tvHallAddress;
            TextView tvHallAddress = (TextView) ah.i(root, id);
            if (tvHallAddress == null) break missing;
            id = R.id.tvHeaderTitle;
            TextView tvHeaderTitle = (TextView) ah.i(root, id);
            if (tvHeaderTitle == null) break missing;
            id = R.id.tvOrganizerAvatar;
            TextView tvOrganizerAvatar = (TextView) ah.i(root, id);
            if (tvOrganizerAvatar == null) break missing;
            id = R.id.tvOrganizerHint;
            TextView tvOrganizerHint = (TextView) ah.i(root, id);
            if (tvOrganizerHint == null) break missing;
            return new EventEditBinding(rootLayout, btnBack, btnDuration120, btnDuration180,
                    btnDuration90, btnDurationOther, btnSave, etAddress, etDate,
                    etDescription, etDuration, etHall, etLevelFrom, etLevelTo,
                    etMaxPlayers, etMinPlayers, etOrganizer, etPrice, etTime,
                    etTitle, rowHall, rowOrganizer, tvHallAddress, tvHeaderTitle,
                    tvOrganizerAvatar, tvOrganizerHint);
        }
        // The message names the resource of the first view that was not found. The method returns
        // null when control reaches here.
        Checks.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void bindClickListeners() {
        EventEditBinding views = (EventEditBinding) binding;
        views.btnBack.setOnClickListener(new ViewClickListener(this, (byte) 0));
        views.rowHall.setOnClickListener(new ViewClickListener(this, (byte) 1));

        int[] minutes = {90, 120, 180};
        MaterialButton[] durations = {views.btnDuration90, views.btnDuration120, views.btnDuration180};
        // minutes and durations are paired by position, 90, 120 and 180. Each preset listener gets
        // its minutes as a string, which must match the values array in updateDurationButtons for
        // the chip to highlight.
        for (int index = 0; index < durations.length; index++) {
            String value = String.valueOf(minutes[index]);
            durations[index].setOnClickListener(new DurationClickListener(this, views, value, (byte) 0));
        }
        views.btnDurationOther.setOnClickListener(new ActionClickListener2(this, views, (byte) 2));

        // Each ViewClickListener gets this activity plus a distinct byte code from 0 to 7, one per
        // control.
        views.etDate.setOnClickListener(new ViewClickListener(this, (byte) 2));
        views.etTime.setOnClickListener(new ViewClickListener(this, (byte) 3));
        views.etLevelFrom.setOnClickListener(new ViewClickListener(this, (byte) 4));
        views.etLevelTo.setOnClickListener(new ViewClickListener(this, (byte) 5));

        views.rowOrganizer.setOnClickListener(new ViewClickListener(this, (byte) 6));
        views.btnSave.setOnClickListener(new ViewClickListener(this, (byte) 7));
    }

    /** Оформляет кнопку быстрого выбора как выбранную или невыбранную. */
    public final void applyChipState(MaterialButton button, boolean selected) {
        // Text, fill tint and stroke all switch between the selected and idle color resources
        // together.
        button.setTextColor(getColor(selected ? R.color.accent_yellow : R.color.text_muted));
        button.setBackgroundTintList(ColorStateList.valueOf(
                getColor(selected ? R.color.accent_tint : R.color.chip_idle_bg)));
        button.setStrokeColor(ColorStateList.valueOf(
                getColor(selected ? R.color.glass_stroke_strong : R.color.chip_idle_stroke)));
    }

    /** Подсвечивает кнопку длительности, совпадающую с полем; поле видно только для своего значения. */
    public final void updateDurationButtons(boolean customSelected) {
        EventEditBinding views = (EventEditBinding) binding;
        // Example: with "120" and customSelected false, only the 120 chip is selected, Other is
        // not, and the field is hidden. With "150", no preset matches, Other is selected and the
        // field is visible. With customSelected true, every preset chip is cleared and the field
        // shows whatever it holds, even "120".
        String current = views.etDuration.getText().toString().trim();
        MaterialButton[] presets = {views.btnDuration90, views.btnDuration120, views.btnDuration180};
        String[] values = {"90", "120", "180"};
        boolean presetSelected = false;
        for (int index = 0; index < presets.length; index++) {
            boolean selected = !customSelected && values[index].equals(current);
            presetSelected |= selected;
            applyChipState(presets[index], selected);
        }
        applyChipState(views.btnDurationOther, !presetSelected);
        views.etDuration.setVisibility(presetSelected ? View.GONE : View.VISIBLE);
    }

    /** Показывает выбранные уровни в полях формы. */
    public final void updateLevelTexts() {
        EventEditBinding views = (EventEditBinding) binding;
        String[] levels = EventOptions.LEVELS;
        // Both indices must lie within LEVELS or this throws.
        views.etLevelFrom.setText(levels[levelFromIndex]);
        views.etLevelTo.setText(levels[levelToIndex]);
    }

    /** Показывает организатора в форме. */
    public final void setOrganizer(String name, boolean isMe, Long avatarId) {
        EventEditBinding views = (EventEditBinding) binding;
        views.etOrganizer.setText(name);
        // isMe switches the hint text, the avatar background and the text color together.
        views.tvOrganizerHint.setText(isMe ? R.string.form_organizer_me_hint : R.string.form_organizer_other_hint);
        views.tvOrganizerAvatar.setBackgroundResource(isMe ? R.drawable.bg_pill_accent : R.drawable.bg_avatar);
        views.tvOrganizerAvatar.setTextColor(getColor(isMe ? R.color.bg_screen : R.color.white));
        // The current user is shown with the full label and no user id. Another organizer gets the
        // first letter in upper case and organizerId. An empty name is passed through unchanged,
        // since substring(0, 1) would fail on it.
        AvatarUtils.applyAvatar(views.tvOrganizerAvatar,
                isMe || name.isEmpty() ? name : name.substring(0, 1).toUpperCase(),
                isMe ? null : organizerId,
                avatarId);
    }

    /** Назначает выбранного организатора существующему мероприятию. */
    public final void sendUpdate() {
        EventApi api = eventApi;
        Reservation current = event;
        // Both the event and organizerId must be non-null, so this path serves edit mode only.
        // requireNonNull throws NullPointerException otherwise.
        Objects.requireNonNull(current);
        long eventId = current.id;
        Long organizer = organizerId;
        Objects.requireNonNull(organizer);
        long organizerValue = organizer;
        // The request carries only the organizer id and true. ApiCallback receives this activity
        // and the event_updated string resource for the asynchronous response.
        api.updateEvent(eventId, new OrganizerRequest(organizerValue, true))
                .enqueue(new ApiCallback(this, R.string.event_updated));
    }

    /** Снимок текста полей формы для проверки несохранённых изменений. */
    public final String getSummaryText() {
        EventEditBinding views = (EventEditBinding) binding;
        StringBuilder builder = new StringBuilder();
        // There are thirteen fields in a fixed order, including the level and organizer texts, so
        // changing a picker also changes the snapshot. Reordering this array changes every
        // snapshot equally, so comparisons still work.
        TextView[] fields = {
                views.etTitle, views.etHall, views.etAddress, views.etDate, views.etTime,
                views.etDuration, views.etPrice, views.etLevelFrom, views.etLevelTo,
                views.etMinPlayers, views.etMaxPlayers, views.etOrganizer, views.etDescription
        };
        for (TextView field : fields) {
            // Each text is followed by a newline, so an empty field still takes a line and the
            // values stay in their positions.
            builder.append(field.getText()).append('\n');
        }
        return builder.toString();
    }

    /** Диалог выбора минимального или максимального уровня с одиночным выбором. */
    public final void showLevelPicker(boolean minimum) {
        String[] levels = EventOptions.LEVELS;
        // The dialog opens with the current index preselected. The listener keeps the minimum flag
        // to know which bound the user is choosing.
        int checked = minimum ? levelFromIndex : levelToIndex;
        LevelPickListener listener = new LevelPickListener(this, minimum);
        new MaterialAlertDialogBuilder(this).setTitle(minimum ? R.string.form_level_from : R.string.form_level_to)
                .setSingleChoiceItems(levels, checked, listener).show();
    }

}
