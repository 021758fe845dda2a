/*
 * Shows one event reservation in detail, lets the user join or leave its roster, and lets
 * organizers open actions for listed players. The event comes from the saved-state bundle after
 * recreation or from the launch intent otherwise, and the screen finishes when neither yields one.
 * onCreate sets up two participant lists, renders the event through bindEvent, and starts two
 * asynchronous roster loads; onRestart issues those loads again. bindEvent stores the event and
 * then calls updateOrganizerInfo and updateActionButton, which read the shared event field along
 * with organizerNote and actionInProgress. When a transition name arrives in the intent, a
 * shared-element container transform is installed before the screen is built.
 */
package org.pritetec.aceminsk.activities.event;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

import java.io.Serializable;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Objects;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.ParticipantResponse;

import unnamed.ActivityEventDetailsBinding;
import unnamed.AppContainer;
import unnamed.AvatarUtils;
import unnamed.BaseActivity;
import unnamed.DateTimeFormats;
import unnamed.EventActionCallback;
import unnamed.EventApi;
import unnamed.EventClickListener;
import unnamed.EventObserver;
import unnamed.ParticipantAdapter;
import unnamed.PlayerActionsDialog;
import unnamed.Reservation;
import unnamed.UiUtils;
import unnamed.ah;
import unnamed.Checks;
import androidx.viewbinding.ViewBinding;
import unnamed.BaseEntity;
import unnamed.ParcelCompat;

public class EventDetailsActivity extends BaseActivity {
    public static final int NO_ACTION = 0;

    /**
     * Key under which start() stores the event and onCreate reads it back; the transition name
     * travels under its own key, written literally where it is used.
     */
    private static final String EXTRA_EVENT = "org.pritetec.aceminsk.extra.EVENT";

    /**
     * Both lists are final, so the list objects stay the same for the activity's life; this class
     * never adds to them itself.
     */
    public final ArrayList<ParticipantResponse> registeredPlayers = new ArrayList<>();
    public final ArrayList<ParticipantResponse> reservePlayers = new ArrayList<>();

    /**
     * Current reservation that every render reads; bindEvent replaces it, and onSaveInstanceState
     * persists whatever it holds at that moment.
     */
    public Reservation event;
    /**
     * Assigned in onCreate only after an event has been found, so it is unset on the early-finish
     * path.
     */
    public EventApi repository;

    /**
     * Shown under the organizer's name only for organizers and only when non-empty; this class
     * never assigns it, so it stays null unless another object writes the public field.
     */
    public String organizerNote;
    /**
     * While true, updateActionButton keeps the join button disabled whatever the event's state is.
     */
    public boolean actionInProgress;

    public ParticipantAdapter registeredAdapter;
    public ParticipantAdapter reserveAdapter;

    /**
     * A plain launch carries no transition name, so onCreate skips the container transform for
     * screens opened this way.
     */
    public static void start(Context context, Reservation event) {
        context.startActivity(new Intent(context, EventDetailsActivity.class)
                .putExtra(EXTRA_EVENT, event));
    }

    /**
     * Before each lookup, the id being checked is written to missingId, so a null result leaves
     * the labeled block and the message names that exact view. bottomBar, scroll and topBar are
     * only checked for presence and are not passed to the binding. The failure path reports
     * through Checks.nullPointer and then returns null.
     */
    @Override public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_event_details, null, false);
        int missingId;
        missing:
        {
            missingId = R.id.bottomBar;
            if ((FrameLayout) ah.i(root, R.id.bottomBar) == null) break missing;
            missingId = R.id.btnBack;
            ImageButton btnBack = (ImageButton) ah.i(root, R.id.btnBack);
            if (btnBack == null) break missing;
            missingId = R.id.btnCancelEvent;
            MaterialButton btnCancelEvent = (MaterialButton) ah.i(root, R.id.btnCancelEvent);
            if (btnCancelEvent == null) break missing;
            missingId = R.id.btnEditEvent;
            MaterialButton btnEditEvent = (MaterialButton) ah.i(root, R.id.btnEditEvent);
            if (btnEditEvent == null) break missing;
            missingId = R.id.btnJoinGame;
            MaterialButton btnJoinGame = (MaterialButton) ah.i(root, R.id.btnJoinGame);
            if (btnJoinGame == null) break missing;
            missingId = R.id.groupReserve;
            LinearLayout groupReserve = (LinearLayout) ah.i(root, R.id.groupReserve);
            if (groupReserve == null) break missing;
            // The root is cast rather than looked up, so a layout whose root is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            missingId = R.id.rowEditActions;
            LinearLayout rowEditActions = (LinearLayout) ah.i(root, R.id.rowEditActions);
            if (rowEditActions == null) break missing;
            missingId = R.id.rvRegisteredPlayers;
            RecyclerView rvRegisteredPlayers = (RecyclerView) ah.i(root, R.id.rvRegisteredPlayers);
            if (rvRegisteredPlayers == null) break missing;
            missingId = R.id.rvReservePlayers;
            RecyclerView rvReservePlayers = (RecyclerView) ah.i(root, R.id.rvReservePlayers);
            if (rvReservePlayers == null) break missing;
            missingId = R.id.scroll;
            if ((NestedScrollView) ah.i(root, R.id.scroll) == null) break missing;
            missingId = R.id.topBar;
            if ((LinearLayout) ah.i(root, R.id.topBar) == null) break missing;
            missingId = R.id.tvDateTime;
            TextView tvDateTime = (TextView) ah.i(root, R.id.tvDateTime);
            if (tvDateTime == null) break missing;
            missingId = R.id.tvDescription;
            TextView tvDescription = (TextView) ah.i(root, R.id.tvDescription);
            if (tvDescription == null) break missing;
            missingId = R.id.tvDurationValue;
            TextView tvDurationValue = (TextView) ah.i(root, R.id.tvDurationValue);
            if (tvDurationValue == null) break missing;
            missingId = R.id.tvLocation;
            TextView tvLocation = (TextView) ah.i(root, R.id.tvLocation);
            if (tvLocation == null) break missing;
            missingId = R.id.tvOrganizerInitial;
            TextView tvOrganizerInitial = (TextView) ah.i(root, R.id.tvOrganizerInitial);
            if (tvOrganizerInitial == null) break missing;
            missingId = R.id.tvOrganizerName;
            TextView tvOrganizerName = (TextView) ah.i(root, R.id.tvOrganizerName);
            if (tvOrganizerName == null) break missing;
            missingId = R.id.tvOrganizerReal;
            TextView tvOrganizerReal = (TextView) ah.i(root, R.id.tvOrganizerReal);
            if (tvOrganizerReal == null) break missing;
            missingId = R.id.tvOrganizerStatus;
            TextView tvOrganizerStatus = (TextView) ah.i(root, R.id.tvOrganizerStatus);
            if (tvOrganizerStatus == null) break missing;
            missingId = R.id.tvPlayersCountBadge;
            TextView tvPlayersCountBadge = (TextView) ah.i(root, R.id.tvPlayersCountBadge);
            if (tvPlayersCountBadge == null) break missing;
            missingId = R.id.tvPrice;
            TextView tvPrice = (TextView) ah.i(root, R.id.tvPrice);
            if (tvPrice == null) break missing;
            missingId = R.id.tvReserveCountBadge;
            TextView tvReserveCountBadge = (TextView) ah.i(root, R.id.tvReserveCountBadge);
            if (tvReserveCountBadge == null) break missing;
            missingId = R.id.tvRole;
            TextView tvRole = (TextView) ah.i(root, R.id.tvRole);
            if (tvRole == null) break missing;
            missingId = R.id.tvRunHint;
            TextView tvRunHint = (TextView) ah.i(root, R.id.tvRunHint);
            if (tvRunHint == null) break missing;
            missingId = R.id.tvSkillValue;
            TextView tvSkillValue = (TextView) ah.i(root, R.id.tvSkillValue);
            if (tvSkillValue == null) break missing;
            missingId = R.id.tvStage;
            TextView tvStage = (TextView) ah.i(root, R.id.tvStage);
            if (tvStage == null) break missing;
            missingId = R.id.tvTime;
            TextView tvTime = (TextView) ah.i(root, R.id.tvTime);
            if (tvTime == null) break missing;
            missingId = R.id.tvTitle;
            TextView tvTitle = (TextView) ah.i(root, R.id.tvTitle);
            if (tvTitle == null) break missing;
            return new ActivityEventDetailsBinding(rootLayout, btnBack, btnCancelEvent, btnEditEvent,
                    btnJoinGame, groupReserve, rowEditActions, rvRegisteredPlayers, rvReservePlayers,
                    tvDateTime, tvDescription, tvDurationValue, tvLocation, tvOrganizerInitial,
                    tvOrganizerName, tvOrganizerReal, tvOrganizerStatus, tvPlayersCountBadge, tvPrice,
                    tvReserveCountBadge, tvRole, tvRunHint, tvSkillValue, tvStage,
                    tvTime, tvTitle);
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        Checks.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * The container transform callback and window transitions are configured before
     * super.onCreate. The transition name is echoed back in a RESULT_OK intent so the caller
     * receives the same name when this screen returns.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        String transitionName = getIntent().getStringExtra("org.pritetec.aceminsk.extra.TRANSITION_NAME");
        if (transitionName != null) {
            setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
            getWindow().setSharedElementEnterTransition(createTransition());
            getWindow().setSharedElementReturnTransition(createTransition());
            setResult(RESULT_OK, new Intent().putExtra("org.pritetec.aceminsk.extra.TRANSITION_NAME", transitionName));
        }
        super.onCreate(savedInstanceState);
        if (transitionName != null) {
            findViewById(android.R.id.content).setTransitionName(transitionName);
        }

        Reservation restored;
        // Saved state takes precedence over the intent, so an event updated through bindEvent
        // survives recreation instead of reverting to the launch copy.
        if (savedInstanceState != null) {
            Serializable serializable;
            // On API 34 and above a type-checked getter is used; below that, the isInstance check
            // turns a value of the wrong type into null instead of a ClassCastException on the
            // cast.
            if (Build.VERSION.SDK_INT >= 34) {
                serializable = ParcelCompat.getSerializable(savedInstanceState, "state_event", Reservation.class);
            } else {
                serializable = savedInstanceState.getSerializable("state_event");
                if (!Reservation.class.isInstance(serializable)) {
                    serializable = null;
                }
            }
            restored = (Reservation) serializable;
        } else {
            restored = (Reservation) BaseEntity.parseExtra(getIntent(), EXTRA_EVENT, Reservation.class);
        }
        this.event = restored;
        // With no event from either source, the screen finishes before the repository or adapters
        // exist; setupListeners guards with isFinishing for the same case.
        if (restored == null) {
            finish();
            return;
        }

        this.repository = AppContainer.from(this).eventApi;

        ActivityEventDetailsBinding views = (ActivityEventDetailsBinding) binding;
        this.registeredAdapter = new ParticipantAdapter();
        views.rvRegisteredPlayers.setLayoutManager(new LinearLayoutManager(this));
        views.rvRegisteredPlayers.setAdapter(registeredAdapter);

        this.reserveAdapter = new ParticipantAdapter();
        views.rvReservePlayers.setLayoutManager(new LinearLayoutManager(this));
        views.rvReservePlayers.setAdapter(reserveAdapter);

        // The screen is rendered from the event it already holds first; the two roster requests
        // then run independently, and their completion order is not fixed.
        bindEvent(event);
        loadRegisteredPlayers();
        loadReservePlayers();

        // Results from PlayerActionsDialog arrive under its RESULT_KEY and are delivered only
        // while this activity's lifecycle allows.
        getSupportFragmentManager().setFragmentResultListener(PlayerActionsDialog.RESULT_KEY, this, new EventObserver(this, (byte) 0));
    }

    /**
     * Returns early when onCreate has already called finish. Each button gets its own listener
     * instance, told apart by a byte code: 0 for back, 1 for edit, 2 for cancel and 3 for join.
     */
    @Override public final void setupListeners() {
        if (isFinishing()) return;
        ActivityEventDetailsBinding views = (ActivityEventDetailsBinding) binding;
        views.btnBack.setOnClickListener(new EventClickListener(this, (byte) 0));
        views.btnEditEvent.setOnClickListener(new EventClickListener(this, (byte) 1));
        views.btnCancelEvent.setOnClickListener(new EventClickListener(this, (byte) 2));
        views.btnJoinGame.setOnClickListener(new EventClickListener(this, (byte) 3));
    }

    /**
     * Returning from another screen reloads both rosters, but the event fields themselves are not
     * fetched again here.
     */
    @Override public final void onRestart() {
        super.onRestart();
        loadRegisteredPlayers();
        loadReservePlayers();
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("state_event", event);
    }

    /**
     * Empty title, location and description fall back to default strings. Edit needs curator and
     * cancel needs canCancel, and both are hidden once the event is cancelled; the row hides when
     * neither button would show. Example: curator true, canCancel false, not cancelled gives edit
     * visible, cancel gone and the row visible.
     */
    public final void bindEvent(Reservation event) {
        this.event = event;
        ActivityEventDetailsBinding views = (ActivityEventDetailsBinding) binding;
        views.tvDateTime.setText(DateTimeFormats.formatDateLabel(event.startTime.format(DateTimeFormats.DAY_FORMAT)));
        views.tvTime.setText(event.startTime.format(DateTimeFormats.TIME_FORMAT));
        views.tvTitle.setText(TextUtils.isEmpty(event.title)
                ? getString(R.string.event_default_title) : event.title);
        views.tvLocation.setText(TextUtils.isEmpty(event.location)
                ? getString(R.string.location_unknown) : event.location);
        views.tvDescription.setText(TextUtils.isEmpty(event.description)
                ? getString(R.string.description_empty) : event.description);
        views.tvSkillValue.setText(getString(R.string.skill_range,
                UiUtils.formatSkill(event.skillMin), UiUtils.formatSkill(event.skillMax)));
        views.tvDurationValue.setText(formatDuration(event.durationMinutes));
        views.tvPrice.setText(getString(R.string.price_value, UiUtils.NUMBER_FORMAT.format(event.price)));

        views.tvPlayersCountBadge.setText(
                getString(R.string.count_of, event.mainCount, event.capacity));
        views.tvRole.setText(event.curator ? getString(R.string.role_curator)
                : event.organizer ? getString(R.string.role_organizer) : "");
        boolean cancelled = event.isCancelled();
        views.btnEditEvent.setVisibility(event.curator && !cancelled ? View.VISIBLE : View.GONE);
        views.btnCancelEvent.setVisibility(event.canCancel && !cancelled ? View.VISIBLE : View.GONE);
        boolean organizerSection = !cancelled && (event.curator || event.canCancel);
        views.rowEditActions.setVisibility(organizerSection ? View.VISIBLE : View.GONE);

        // startTime is a zone-less LocalDateTime, so "now" is taken in the fixed Europe/Minsk zone
        // to compare wall-clock times independently of the device's zone.
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Europe/Minsk"));
        LocalDateTime finish = event.startTime.plusMinutes(event.durationMinutes);
        String pill = null;
        int pillColor = 0;
        boolean accentPill = false;
        // The pill checks run in priority order: cancelled, then live, then joined, then frozen
        // for organizers. The first match wins, and when none matches the pill is hidden.
        if (event.isCancelled()) {
            pill = getString(R.string.stage_cancelled);
            pillColor = getColor(R.color.text_muted);
        } else if (event.started && now.isBefore(finish)) {
            // Adding one rounds the partial minute up. With 10 minutes 30 seconds left, toMinutes
            // gives 10 and 11 is shown; with 20 seconds left it shows 1 rather than 0.
            long minutesLeft = Duration.between(now, finish).toMinutes() + 1;
            pill = getString(R.string.stage_live, formatDuration((int) minutesLeft));
            pillColor = getColor(R.color.accent_yellow);
        } else if (event.joined) {
            // The joined pill uses the accent drawable and its own text color; every other pill is
            // tinted with pillColor instead.
            pill = getString(event.isReserved() ? R.string.pill_reserve : R.string.pill_main);
            accentPill = true;
        } else if (event.rosterFrozen && event.organizer) {
            pill = getString(R.string.stage_frozen);
            pillColor = getColor(R.color.text_info_blue);
        }
        views.tvStage.setVisibility(pill != null ? View.VISIBLE : View.GONE);
        if (pill != null) {
            views.tvStage.setText(pill);
            if (accentPill) {
                views.tvStage.setBackgroundResource(R.drawable.bg_pill_accent);
                views.tvStage.setTextColor(getColor(R.color.text_on_accent));
            } else {
                UiUtils.tintPill(views.tvStage, pillColor);
            }
        }

        updateOrganizerInfo();
        // The hint is visible only to organizers of non-cancelled events, but its text is always
        // set. started wins over rosterFrozen when both are true.
        boolean hint = event.organizer && !event.isCancelled();
        views.tvRunHint.setVisibility(hint ? View.VISIBLE : View.GONE);
        views.tvRunHint.setText(event.started ? R.string.run_hint_started
                : event.rosterFrozen ? R.string.run_hint_frozen : R.string.run_hint_before);
        updateActionButton();
    }

    /**
     * Falls back to the unknown_player string formatted with organizerId when no name is known,
     * and the avatar initials come from whichever name resulted. The status pill needs a non-null
     * status other than PLAYER and a non-null display name.
     */
    public final void updateOrganizerInfo() {
        ActivityEventDetailsBinding views = (ActivityEventDetailsBinding) binding;
        String name = event.organizerName != null
                ? event.organizerName : getString(R.string.unknown_player, event.organizerId);
        views.tvOrganizerName.setText(name);
        AvatarUtils.bind(views.tvOrganizerInitial, UiUtils.initials(name), event.organizerId, event.organizerAvatarVersion);
        boolean showNote = event.organizer && !TextUtils.isEmpty(organizerNote);
        views.tvOrganizerReal.setVisibility(showNote ? View.VISIBLE : View.GONE);
        views.tvOrganizerReal.setText(organizerNote);
        String roster = event.organizerStatus;
        boolean hasStatus = roster != null && !"PLAYER".equals(roster) && event.organizerStatusName != null;
        views.tvOrganizerStatus.setVisibility(hasStatus ? View.VISIBLE : View.GONE);
        if (hasStatus) {
            views.tvOrganizerStatus.setText(event.organizerStatusName);
            UiUtils.tintPill(views.tvOrganizerStatus, getColor(UiUtils.statusColorRes(event.organizerStatus)));
        }
    }

    /**
     * Resource ids are never zero, so blockReason doubles as a flag and as the label to show. A
     * frozen roster blocks only a joined main-roster member; reserve members and users who have
     * not joined still get an active button. The button is greyed when blocked or already joined,
     * with faint text when blocked and white text when leaving is allowed.
     */
    public final void updateActionButton() {
        ActivityEventDetailsBinding views = (ActivityEventDetailsBinding) binding;
        boolean reserved = event.isReserved();
        int free = event.capacity - event.mainCount;

        int blockReason = 0;
        if (event.isCancelled()) blockReason = R.string.stage_cancelled;
        else if (event.started) blockReason = R.string.event_started;
        else if (event.joined && !reserved && event.rosterFrozen) blockReason = R.string.roster_frozen;

        boolean blocked = blockReason != 0;
        boolean muted = blocked || event.joined;
        views.btnJoinGame.setEnabled(!blocked && !actionInProgress);
        views.btnJoinGame.setBackgroundTintList(ColorStateList.valueOf(
                getColor(muted ? R.color.glass_bg_solid : R.color.accent_yellow)));
        views.btnJoinGame.setTextColor(getColor(
                blocked ? R.color.text_faint : muted ? R.color.white : R.color.text_on_accent));

        // Labels follow the same priority as the checks above. Example: with capacity 12 and
        // mainCount 12, free is 0 and the button offers the reserve. A mainCount above capacity
        // makes free negative and lands in the same branch.
        if (blockReason != 0) views.btnJoinGame.setText(blockReason);
        else if (reserved) views.btnJoinGame.setText(R.string.leave_reserve);
        else if (event.joined) views.btnJoinGame.setText(R.string.leave_main);
        else if (free <= 0) views.btnJoinGame.setText(R.string.join_reserve_short);
        else views.btnJoinGame.setText(getString(R.string.join_for_price,
                getString(R.string.price_value, UiUtils.NUMBER_FORMAT.format(event.price))));
    }

    /**
     * Worked cases: 45 gives duration_value(45); 60 gives duration_h(1); 120 gives duration_h(2).
     * 75 has 15 leftover minutes but is under 90, so it still shows duration_value(75) in minutes
     * only. 150 gives duration_hm(2, 30). Negative input takes the first branch.
     */
    public final String formatDuration(int totalMinutes) {
        if (totalMinutes < 60) return getString(R.string.duration_value, totalMinutes);
        int hours = totalMinutes / 60;
        int mins = totalMinutes % 60;
        if (mins == 0) return getString(R.string.duration_h, hours);
        if (totalMinutes < 90) return getString(R.string.duration_value, totalMinutes);
        return getString(R.string.duration_hm, hours, mins);
    }

    public final void loadRegisteredPlayers() {
        // Asynchronous; the byte code 1 tells the shared callback class that this response is the
        // main roster.
        repository.getRegisteredPlayers(event.id).enqueue(new EventActionCallback(this, this, (byte) 1));
    }

    public final void loadReservePlayers() {
        // Same as the main load, but code 2 marks the reserve roster.
        repository.getReservePlayers(event.id).enqueue(new EventActionCallback(this, this, (byte) 2));
    }

    /**
     * Builds the arguments for the per-player dialog and shows it. The info line is the status
     * name alone when realName is empty, otherwise realName followed by ", " and the lowercased
     * status name when one exists. Example: realName R with status S gives "R, s".
     */
    public final void showPlayerActions(ParticipantResponse player) {
        boolean isMain = "MAIN".equals(player.roster());
        String playerName = TextUtils.isEmpty(player.realName())
                ? player.statusName() == null ? "" : player.statusName()
                : player.realName() + (player.statusName() == null ? "" : ", " + player.statusName().toLowerCase());
        // requireNonNullElse is used so a player without a display name still gets a label built
        // from their userId.
        String displayName = Objects.requireNonNullElse(player.displayName(),
                getString(R.string.unknown_player, player.userId()));
        Long avatarVersion = player.avatarVersion();
        boolean started = event.started;
        boolean frozen = event.rosterFrozen;

        Bundle args = new Bundle();
        args.putLong("arg_user_id", player.userId());
        args.putString("arg_name", displayName);
        // The avatar version is stored only when present, so the dialog can detect its absence by
        // the missing key rather than by a sentinel value.
        if (avatarVersion != null) {
            args.putLong("arg_avatar_version", avatarVersion);
        }
        args.putString("arg_info", playerName);
        args.putString("arg_attendance", player.attendance());
        args.putString("arg_level", player.level());
        // Attendance is shown only for main-roster players once the event has started, and level
        // appears for everyone after the start. Promote is offered to non-main players once the
        // roster is frozen, while wait applies to them only before freezing and before the start.
        args.putBoolean("arg_show_attendance", started && isMain);
        args.putBoolean("arg_show_level", started);
        args.putBoolean("arg_show_promote", !isMain && frozen);
        args.putBoolean("arg_show_wait", !isMain && !frozen && !started);
        // Remove is hidden only when the player is an organizer and the event does not allow removing
        // organizers.
        args.putBoolean("arg_show_remove", !player.organizer() || event.canRemoveOrganizers);
        args.putLong("arg_event_id", event.id);

        PlayerActionsDialog dialog = new PlayerActionsDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "PlayerActionsDialog");
    }

    /**
     * Called separately for the enter and return transitions, so each gets its own instance. The
     * transform targets the content view with a transparent scrim, paints every container in the
     * screen background color, and fades through over 380 ms.
     */
    public final MaterialContainerTransform createTransition() {
        // container transform defaults, then the screen's own settings
        MaterialContainerTransform transition = new MaterialContainerTransform();
        transition.addTarget(android.R.id.content);
        transition.setDuration(380L);
        transition.setScrimColor(0);
        int color = getColor(R.color.bg_screen);
        transition.setAllContainerColors(color);
        transition.setFadeMode(MaterialContainerTransform.FADE_MODE_THROUGH);
        return transition;
    }
}
