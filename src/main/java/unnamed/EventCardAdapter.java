/*
 * RecyclerView adapter for the main screen's event cards. It inflates one card layout per holder
 * and binds each holder to the event at its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;

/** The event cards of the main list. */
public final class EventCardAdapter extends RecyclerView.Adapter<EventCardHolder> {
    public final MainActivity activity;
    /**
     * Read on every count and bind, so code that replaces or changes it must notify the adapter
     * for RecyclerView to redraw.
     */
    public List<EventResponse> items = new ArrayList<>();

    public EventCardAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public EventCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the view itself.
        return new EventCardHolder(activity,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_card, parent, false));
    }

    @Override
    public void onBindViewHolder(EventCardHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
