/*
 * Retrofit endpoints for the user's events, one event and the user's stats. Each method returns an
 * unstarted Call that the caller must enqueue or execute.
 */
package unnamed;

import java.util.List;

import org.pritetec.aceminsk.network.dto.EventResponse;
import org.pritetec.aceminsk.network.dto.UserStatsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The signed-in user's events and game counts. */
public interface EventRepository {
    @GET("events")
    Call<List<EventResponse>> fetchEvents();

    /**
     * The id fills the path, so 7 requests "events/7".
     */
    @GET("events/{id}")
    Call<EventResponse> fetchEvent(@Path("id") long id);

    @GET("me/stats")
    Call<UserStatsResponse> fetchSummary();
}
