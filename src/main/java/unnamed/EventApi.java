/*
 * Retrofit endpoints for events, rosters and halls. Each method returns an unstarted Call that
 * callers enqueue, with ids filled into the path. Participant changes answer with no body, while
 * event actions answer with an EventResponse.
 */
package unnamed;

import java.util.List;

import org.pritetec.aceminsk.network.dto.AttachHallRequest;
import org.pritetec.aceminsk.network.dto.AttendanceRequest;
import org.pritetec.aceminsk.network.dto.EventCreateRequest;
import org.pritetec.aceminsk.network.dto.EventResponse;
import org.pritetec.aceminsk.network.dto.HallRequest;
import org.pritetec.aceminsk.network.dto.HallResponse;
import org.pritetec.aceminsk.network.dto.OrganizerRequest;
import org.pritetec.aceminsk.network.dto.ParticipantResponse;
import org.pritetec.aceminsk.network.dto.UserSearchResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Events, their rosters and the halls they take place in. */
public interface EventApi {
    /** The event itself, with its main-roster count. */
    @GET("events/{id}")
    Call<EventResponse> getRegisteredPlayers(@Path("id") long eventId);

    /** Every participant, main and reserve, in roster order. */
    @GET("events/{id}/participants")
    Call<List<ParticipantResponse>> getReservePlayers(@Path("id") long eventId);

    @POST("events")
    Call<EventResponse> createEvent(@Body EventCreateRequest request);

    /**
     * A full edit of an event, sent with the same request type that createEvent uses.
     */
    @PUT("events/{id}")
    Call<EventResponse> updateEvent(@Path("id") long eventId, @Body EventCreateRequest request);

    /**
     * An overload on the same name that sets only the organizer, on its own path.
     */
    @PUT("events/{id}/organizer")
    Call<EventResponse> updateEvent(@Path("id") long eventId, @Body OrganizerRequest request);

    /**
     * Takes no body; the id alone names the event to cancel.
     */
    @POST("events/{id}/cancel")
    Call<EventResponse> cancelEvent(@Path("id") long eventId);

    /**
     * Join and leave share one path and are told apart by POST and DELETE.
     */
    @POST("events/{id}/join")
    Call<EventResponse> join(@Path("id") long eventId);

    @DELETE("events/{id}/join")
    Call<EventResponse> leave(@Path("id") long eventId);

    /**
     * Attendance goes as a JSON body, unlike setLevel, which sends its value as a query parameter.
     */
    @PUT("events/{id}/participants/{userId}/attendance")
    Call<Void> setAttendance(@Path("id") long eventId, @Path("userId") long userId, @Body AttendanceRequest request);

    /**
     * The level goes as a query parameter, not a body, e.g.
     * events/5/participants/9/level?level=...
     */
    @PUT("events/{id}/participants/{userId}/level")
    Call<Void> setLevel(@Path("id") long eventId, @Path("userId") long userId, @Query("level") String level);

    /** Moves a reserve player into the main roster. */
    @POST("events/{id}/participants/{userId}/promote")
    Call<Void> promote(@Path("id") long eventId, @Path("userId") long userId);

    /** Moves a reserve player to the end of the reserve queue. */
    @POST("events/{id}/participants/{userId}/wait")
    Call<Void> moveToWait(@Path("id") long eventId, @Path("userId") long userId);

    /**
     * Deletes the participant entry; the answer has no body.
     */
    @DELETE("events/{id}/participants/{userId}")
    Call<Void> removePlayer(@Path("id") long eventId, @Path("userId") long userId);

    /**
     * Links a hall to the event through the request body; the answer is the event.
     */
    @POST("events/{id}/hall")
    Call<EventResponse> attachHallToEvent(@Path("id") long eventId, @Body AttachHallRequest request);

    /** Users who may organize events. */
    @GET("users/organizers")
    Call<List<UserSearchResponse>> getOrganizers();

    /**
     * createHall and updateHall both take a HallRequest and return the hall.
     */
    @POST("halls")
    Call<HallResponse> createHall(@Body HallRequest request);

    @PUT("halls/{id}")
    Call<HallResponse> updateHall(@Path("id") long hallId, @Body HallRequest request);
}
