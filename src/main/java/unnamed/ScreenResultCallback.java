/*
 * Passes a successful answer on to a main-screen tab. Every kind takes the default branch, which
 * casts the tab to EventListScreen and the result to a list of EventResponse.
 */
package unnamed;

import java.util.List;

import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;

import retrofit2.Call;

/** 3: the events of the event list tab. */
public final class ScreenResultCallback extends BaseCallback {
    public final ScreenTab screen;
    public final byte kind;

    public ScreenResultCallback(ScreenTab screen, MainActivity activity, byte kind) {
        super(activity);
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        switch (kind) {
            // Any kind lands here, so screen must be an EventListScreen or the cast throws.
            default:
                ((EventListScreen) screen).showEvents((List<EventResponse>) result);
                break;
        }
    }
}
