package unnamed;

import org.pritetec.aceminsk.activities.event.EventDetailsActivity;

/** A tap on a player row: 1 in the main list, 2 in the reserve; opens that player's actions. */
public final class PlayerClickListener {
    public final EventDetailsActivity activity;
    public final byte list;

    public PlayerClickListener(EventDetailsActivity activity, byte list) {
        this.activity = activity;
        this.list = list;
    }

    public void onClick(int position) {
        switch (list) {
            case 1:
                activity.showPlayerActions(activity.registeredPlayers.get(position));
                break;
            default:
                activity.showPlayerActions(activity.reservePlayers.get(position));
                break;
        }
    }
}
