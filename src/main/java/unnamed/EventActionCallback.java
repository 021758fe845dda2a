/*
 * Handles the result of one of several event-screen requests, chosen by the action byte, and
 * updates the EventDetailsActivity. Action 0 confirms a cancellation and reloads both player
 * lists, 1 binds a fetched event, 2 rebuilds the registered and reserve lists from participant
 * responses, and any other value only reloads both lists. Case 2 sorts each participant by roster,
 * builds a PlayerItem for display and then swaps each adapter's items in one pass.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;
import org.pritetec.aceminsk.network.dto.ParticipantResponse;

import retrofit2.Call;

public final class EventActionCallback extends ApiCallback {
    public final byte action;
    public final EventDetailsActivity activity;

    /**
     * The byte b selects the branch in onSuccess; owner goes to the ApiCallback base.
     */
    public EventActionCallback(EventDetailsActivity activity, CallbackOwner owner, byte b) {
        super(owner);
        this.action = b;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Call call, Object result) {
        int action = this.action;
        EventDetailsActivity activity = this.activity;
        switch (action) {
            case 0:
                EventResponse cancelledResult = (EventResponse) result;
                activity.showMessage(R.string.event_cancelled_done);
                activity.loadRegisteredPlayers();
                activity.loadReservePlayers();
                break;
            case 1:
                EventResponse eventResponse = (EventResponse) result;
                // A null response body leaves the screen unchanged.
                if (eventResponse != null) {
                    int none = EventDetailsActivity.NO_ACTION;
                    activity.bindEvent(eventResponse.toEvent());
                }
                break;
            case 2:
                List<ParticipantResponse> responses = (List<ParticipantResponse>) result;
                // With a null list nothing is cleared, so the previous lists stay on screen.
                if (responses != null) {
                    int none = EventDetailsActivity.NO_ACTION;
                    // Both raw lists and the organizer note are reset first, so a repeated load
                    // replaces the data instead of appending to it.
                    activity.registeredPlayers.clear();
                    activity.reservePlayers.clear();
                    activity.organizerNote = null;

                    ArrayList<PlayerItem> registeredViewItems = new ArrayList<>();
                    ArrayList<PlayerItem> reserveViewItems = new ArrayList<>();

                    for (ParticipantResponse response : responses) {
                        boolean isReserve = "RESERVE".equals(response.roster());
                        if (response.organizer()) {
                            // If several participants are organizers, the last one in the response
                            // wins.
                            activity.organizerNote = response.realName();
                        }

                        if (isReserve) {
                            activity.reservePlayers.add(response);
                        } else {
                            activity.registeredPlayers.add(response);
                        }

                        String secondaryText;
                        String flagText = null;
                        int flagColor = R.color.text_faint;
                        // The size is read before this item is added, so reserves are numbered
                        // from 1 in response order: the third reserve gets 3, while every
                        // registered player gets 0.
                        int orderPosition = isReserve ? (reserveViewItems.size() + 1) : 0;

                        // For a paid event with a real name, the name is shown, with the
                        // lowercased organizer label appended for organizers; otherwise reserves
                        // show their queue position and registered players show their role.
                        if (activity.event.paid && !TextUtils.isEmpty(response.realName())) {
                            secondaryText = response.organizer()
                                    ? response.realName() + ", " + activity.getString(R.string.sub_organizer).toLowerCase()
                                    : response.realName();
                        } else {
                            secondaryText = orderPosition > 0
                                    ? activity.getString(R.string.queue_position, orderPosition)
                                    : response.organizer() ? activity.getString(R.string.sub_organizer) : activity.getString(R.string.sub_player);
                        }

                        // Attendance flags appear only for registered players of an active event;
                        // an unrecognised attendance value gets the neutral mark in the faint
                        // colour.
                        if (activity.event.active && orderPosition == 0) {
                            if ("ATTENDED".equals(response.attendance())) {
                                flagText = activity.getString(R.string.mark_attended);
                                flagColor = R.color.attended_green;
                            } else if ("NO_SHOW".equals(response.attendance())) {
                                flagText = activity.getString(R.string.mark_no_show);
                                flagColor = R.color.danger_red;
                            } else {
                                flagText = activity.getString(R.string.mark_none);
                            }
                        }

                        // Without a display name, the user id is formatted into a placeholder.
                        String resolvedDisplayName = response.displayName() != null
                                ? response.displayName()
                                : activity.getString(R.string.unknown_player, response.userId());

                        DecimalFormat decimalFormat = StatusUtils.decimalFormat;
                        // The level name is shown only when the level is set, is not UNDEFINED,
                        // and has a name.
                        String levelString = response.level() != null && !"UNDEFINED".equals(response.level()) && response.levelName() != null
                                ? response.levelName() : "";

                        PlayerItem item = new PlayerItem(
                                resolvedDisplayName,
                                secondaryText,
                                levelString,
                                flagText,
                                flagColor,
                                response.me(),
                                response.userId(), response.avatarVersion()
                        );

                        if (isReserve) {
                            reserveViewItems.add(item);
                        } else {
                            registeredViewItems.add(item);
                        }
                    }

                    boolean paid = activity.event.paid;

                    ParticipantAdapter adapter = activity.registeredAdapter;
                    // Player taps are enabled only for paid events; otherwise any listener from an
                    // earlier load is removed.
                    adapter.clickListener = paid ? new PlayerClickListener(activity, (byte) 1) : null;
                    ArrayList<PlayerItem> adapterItems = adapter.items;
                    adapterItems.clear();
                    adapterItems.addAll(registeredViewItems);
                    adapter.notifyDataSetChanged();

                    ParticipantAdapter reserveAdapter = activity.reserveAdapter;
                    reserveAdapter.clickListener = paid ? new PlayerClickListener(activity, (byte) 2) : null;
                    reserveAdapter.items.clear();
                    reserveAdapter.items.addAll(reserveViewItems);
                    reserveAdapter.notifyDataSetChanged();

                    ((ActivityEventDetailsBinding) activity.binding).groupReserve.setVisibility(reserveViewItems.isEmpty() ? View.GONE : View.VISIBLE);
                    ((ActivityEventDetailsBinding) activity.binding).tvReserveCountBadge.setText(String.valueOf(reserveViewItems.size()));

                    // Runs after the loop above has set organizerNote.
                    activity.updateOrganizerInfo();
                    return;
                }
                return;
            default:
                int none = EventDetailsActivity.NO_ACTION;
                // Any action byte above 2 ends up here and only reloads both lists.
                activity.loadRegisteredPlayers();
                activity.loadReservePlayers();
                break;
        }
    }
}
