/*
 * Shows one event as a card in the main list and opens the details screen from it with a
 * shared-element transition. The constructor looks up the six text views once. Each bind converts
 * the response with toEvent and fills the texts, with fallbacks for a missing title or place. It
 * then gives the card a transition name built from the response id and sets it as both the
 * transition name and the tag. The tap listener keeps that name and the response for the intent.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;

/**
 * One event card. Its transition name is also its tag, so the main screen finds the card again
 * when the details screen returns.
 */
public final class EventCardHolder extends RecyclerView.ViewHolder {
    /**
     * Supplies the strings and is both the context of the intent and the source activity of the
     * scene transition.
     */
    public final MainActivity activity;
    public final TextView title;
    public final TextView time;
    public final TextView place;
    public final TextView players;
    public final TextView level;
    public final TextView roster;

    public EventCardHolder(MainActivity activity, View card) {
        super(card);
        this.activity = activity;
        title = card.findViewById(R.id.tvCardTitle);
        time = card.findViewById(R.id.tvCardTime);
        place = card.findViewById(R.id.tvCardPlace);
        players = card.findViewById(R.id.tvCardPlayers);
        level = card.findViewById(R.id.tvCardLevel);
        roster = card.findViewById(R.id.tvCardRoster);
    }

    public void bind(EventResponse response) {
        Reservation event = response.toEvent();
        title.setText(event.title != null ? event.title : activity.getString(R.string.event_default_title));
        // The label is the formatted day, then " · ", then the start time.
        time.setText(DateTimeFormats.formatDateLabel(event.startTime.format(DateTimeFormats.DAY_FORMAT))
                + " · " + event.startTime.format(DateTimeFormats.TIME_FORMAT));
        place.setText(event.location != null ? event.location : activity.getString(R.string.location_unknown));
        players.setText(activity.getString(R.string.count_of, event.mainCount, event.capacity));
        level.setText(activity.getString(R.string.skill_range,
                UiUtils.formatSkill(event.skillMin), UiUtils.formatSkill(event.skillMax)));
        // The roster pill appears only for a joined user and says whether they are on the reserve
        // or the main list.
        roster.setVisibility(event.joined ? View.VISIBLE : View.GONE);
        if (event.joined) roster.setText(event.isReserved() ? R.string.pill_reserve : R.string.pill_main);

        // For example, response id 42 gives "event_card_42", so each event's card has its own
        // name.
        String transitionName = "event_card_" + response.id();
        itemView.setTransitionName(transitionName);
        itemView.setTag(transitionName);
        // A recycled holder gets a new listener on every bind, so a tap always opens the event
        // bound last.
        itemView.setOnClickListener(v -> {
            // The details screen receives the same transition name, so both ends of the
            // shared-element animation match.
            Intent intent = new Intent(activity, EventDetailsActivity.class)
                    .putExtra("org.pritetec.aceminsk.extra.EVENT", response.toEvent())
                    .putExtra("org.pritetec.aceminsk.extra.TRANSITION_NAME", transitionName);
            activity.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, itemView, transitionName).toBundle());
        });
    }
}
