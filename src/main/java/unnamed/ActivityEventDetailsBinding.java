/*
 * Holds the views of the event details screen: the header, the event's facts, the organizer block,
 * the two player lists and the action buttons. The constructor only stores what it receives, so
 * all lookups happen in the caller, and this class keeps no state beyond these references.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** The views of activity_event_details, in the order EventDetailsActivity.inflateBinding finds them. */
public final class ActivityEventDetailsBinding implements ViewBinding {
    /**
     * getRoot returns this view, and BaseActivity sets it as content and attaches its insets
     * listener to it.
     */
    public final ConstraintLayout rootView;
    public final ImageButton btnBack;
    public final MaterialButton btnCancelEvent;
    public final MaterialButton btnEditEvent;
    public final MaterialButton btnJoinGame;
    public final LinearLayout groupReserve;
    public final LinearLayout rowEditActions;
    public final RecyclerView rvRegisteredPlayers;
    public final RecyclerView rvReservePlayers;
    public final TextView tvDateTime;
    public final TextView tvDescription;
    public final TextView tvDurationValue;
    public final TextView tvLocation;
    public final TextView tvOrganizerInitial;
    public final TextView tvOrganizerName;
    public final TextView tvOrganizerReal;
    public final TextView tvOrganizerStatus;
    public final TextView tvPlayersCountBadge;
    public final TextView tvPrice;
    public final TextView tvReserveCountBadge;
    public final TextView tvRole;
    public final TextView tvRunHint;
    public final TextView tvSkillValue;
    public final TextView tvStage;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * Many parameters share the TextView type, so two arguments swapped by the caller still
     * compile but put text into the wrong view; the caller's order has to match this list exactly.
     */
    public ActivityEventDetailsBinding(ConstraintLayout rootView, ImageButton btnBack, MaterialButton btnCancelEvent,
            MaterialButton btnEditEvent, MaterialButton btnJoinGame, LinearLayout groupReserve,
            LinearLayout rowEditActions, RecyclerView rvRegisteredPlayers, RecyclerView rvReservePlayers,
            TextView tvDateTime, TextView tvDescription, TextView tvDurationValue, TextView tvLocation,
            TextView tvOrganizerInitial, TextView tvOrganizerName, TextView tvOrganizerReal,
            TextView tvOrganizerStatus, TextView tvPlayersCountBadge, TextView tvPrice,
            TextView tvReserveCountBadge, TextView tvRole, TextView tvRunHint, TextView tvSkillValue,
            TextView tvStage, TextView tvTime, TextView tvTitle) {
        // A null argument is stored as is and only fails when a screen first touches that field.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancelEvent = btnCancelEvent;
        this.btnEditEvent = btnEditEvent;
        this.btnJoinGame = btnJoinGame;
        this.groupReserve = groupReserve;
        this.rowEditActions = rowEditActions;
        this.rvRegisteredPlayers = rvRegisteredPlayers;
        this.rvReservePlayers = rvReservePlayers;
        this.tvDateTime = tvDateTime;
        this.tvDescription = tvDescription;
        this.tvDurationValue = tvDurationValue;
        this.tvLocation = tvLocation;
        this.tvOrganizerInitial = tvOrganizerInitial;
        this.tvOrganizerName = tvOrganizerName;
        this.tvOrganizerReal = tvOrganizerReal;
        this.tvOrganizerStatus = tvOrganizerStatus;
        this.tvPlayersCountBadge = tvPlayersCountBadge;
        this.tvPrice = tvPrice;
        this.tvReserveCountBadge = tvReserveCountBadge;
        this.tvRole = tvRole;
        this.tvRunHint = tvRunHint;
        this.tvSkillValue = tvSkillValue;
        this.tvStage = tvStage;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returning ConstraintLayout narrows ViewBinding's View type, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
