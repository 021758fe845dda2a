/*
 * A fragment result listener that refreshes the details screen's registered and reserve player
 * lists whenever a result is delivered, whatever its key or bundle holds.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import org.pritetec.aceminsk.activities.event.EventDetailsActivity;

/** 0: a player action of PlayerActionsDialog went through; both lists are fetched again. */
public final class EventObserver implements FragmentResultListener {
    public final EventDetailsActivity activity;
    public final byte action;

    public EventObserver(EventDetailsActivity activity, byte action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // The two lists load one after the other.
        activity.loadRegisteredPlayers();
        activity.loadReservePlayers();
    }
}
