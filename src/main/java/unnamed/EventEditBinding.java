/*
 * Holds the views of the event edit form, one final field each, so the activity reads them without
 * repeated lookups. It has the back and save buttons, four duration choices with a free duration
 * entry, text inputs for title, address, description, player counts and price, and text views for
 * date, time, hall, level range and organizer. The hall and organizer each sit in their own row
 * layout. getRoot gives the top ConstraintLayout, which the activity sets as its content.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** The views of activity_event_edit, as EventEditActivity.inflateBinding finds them. */
public final class EventEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnBack;
    public final MaterialButton btnDuration120;
    public final MaterialButton btnDuration180;
    public final MaterialButton btnDuration90;
    public final MaterialButton btnDurationOther;
    public final MaterialButton btnSave;
    public final EditText etAddress;
    /**
     * Date, time, hall, both levels and organizer are declared as TextView rather than EditText,
     * unlike title, address and the number fields.
     */
    public final TextView etDate;
    public final EditText etDescription;
    public final EditText etDuration;
    public final TextView etHall;
    public final TextView etLevelFrom;
    public final TextView etLevelTo;
    public final EditText etMaxPlayers;
    public final EditText etMinPlayers;
    public final TextView etOrganizer;
    public final EditText etPrice;
    public final TextView etTime;
    public final EditText etTitle;
    /**
     * Container rows for the hall and organizer entries, separate from the text views inside them.
     */
    public final LinearLayout rowHall;
    public final LinearLayout rowOrganizer;
    public final TextView tvHallAddress;
    public final TextView tvHeaderTitle;
    public final TextView tvOrganizerAvatar;
    public final TextView tvOrganizerHint;

    /**
     * The arguments are positional, and many parameters share a type. Two swapped TextView or
     * EditText arguments still compile but bind the wrong views, so callers must keep exactly this
     * order, including the 120 and 180 buttons before the 90 one.
     */
    public EventEditBinding(ConstraintLayout rootView, ImageButton btnBack, MaterialButton btnDuration120,
                            MaterialButton btnDuration180, MaterialButton btnDuration90,
                            MaterialButton btnDurationOther, MaterialButton btnSave, EditText etAddress,
                            TextView etDate, EditText etDescription, EditText etDuration, TextView etHall,
                            TextView etLevelFrom, TextView etLevelTo, EditText etMaxPlayers,
                            EditText etMinPlayers, TextView etOrganizer, EditText etPrice, TextView etTime,
                            EditText etTitle, LinearLayout rowHall, LinearLayout rowOrganizer,
                            TextView tvHallAddress, TextView tvHeaderTitle, TextView tvOrganizerAvatar,
                            TextView tvOrganizerHint) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDuration120 = btnDuration120;
        this.btnDuration180 = btnDuration180;
        this.btnDuration90 = btnDuration90;
        this.btnDurationOther = btnDurationOther;
        this.btnSave = btnSave;
        this.etAddress = etAddress;
        this.etDate = etDate;
        this.etDescription = etDescription;
        this.etDuration = etDuration;
        this.etHall = etHall;
        this.etLevelFrom = etLevelFrom;
        this.etLevelTo = etLevelTo;
        this.etMaxPlayers = etMaxPlayers;
        this.etMinPlayers = etMinPlayers;
        this.etOrganizer = etOrganizer;
        this.etPrice = etPrice;
        this.etTime = etTime;
        this.etTitle = etTitle;
        this.rowHall = rowHall;
        this.rowOrganizer = rowOrganizer;
        this.tvHallAddress = tvHallAddress;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvOrganizerAvatar = tvOrganizerAvatar;
        this.tvOrganizerHint = tvOrganizerHint;
    }

    /**
     * This is the view the activity passes to setContentView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
