package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;

/** The event list tab: the signed-in user's events as cards, or the empty text. */
public final class EventListScreen extends ScreenTab {
    public final EventCardAdapter adapter;

    public EventListScreen(MainActivity activity) {
        super(activity);
        adapter = new EventCardAdapter(activity);
        views().rvSchedule.setLayoutManager(new LinearLayoutManager(activity));
        views().rvSchedule.setAdapter(adapter);
    }

    @Override
    public int getId() {
        return R.id.nav_event_list;
    }

    @Override
    public void setActive(boolean active) {
        // The list and its empty text share one container.
        ((View) views().rvSchedule.getParent()).setVisibility(active ? View.VISIBLE : View.GONE);
    }

    public void showEvents(List<EventResponse> events) {
        adapter.items = events;
        adapter.notifyDataSetChanged();
        views().tvScheduleEmpty.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
