/*
 * Declares the Retrofit calls behind the notification and admin screens. Each path is relative and
 * resolves against AppContainer's base URL, and every call goes through the shared client, which
 * adds the session token. Calls typed Void ignore any response body.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.pritetec.aceminsk.network.dto.AssignStatusRequest;
import org.pritetec.aceminsk.network.dto.NotificationResponse;
import org.pritetec.aceminsk.network.dto.PermissionResponse;
import org.pritetec.aceminsk.network.dto.StatusRequest;
import org.pritetec.aceminsk.network.dto.StatusResponse;
import org.pritetec.aceminsk.network.dto.UserSearchResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Notifications, statuses and their permissions, users and the server's settings. */
public interface AdminApi {
    @GET("notifications")
    Call<List<NotificationResponse>> notifications();

    @POST("notifications/read-all")
    Call<Void> readAll();

    /**
     * The notification's numeric id fills the path segment.
     */
    @POST("notifications/{id}/read")
    Call<Void> markRead(@Path("id") long id);

    @GET("permissions")
    Call<List<PermissionResponse>> getPermissions();

    @GET("statuses")
    Call<List<StatusResponse>> getStatuses();

    @POST("statuses")
    Call<StatusResponse> createStatus(@Body StatusRequest request);

    /**
     * Status ids are strings in the path, unlike the numeric user and notification ids.
     */
    @PUT("statuses/{id}")
    Call<StatusResponse> updateStatus(@Path("id") String id, @Body StatusRequest request);

    @DELETE("statuses/{id}")
    Call<Void> deleteStatus(@Path("id") String id);

    /**
     * The text goes in the q query parameter; Retrofit leaves a null query out of the URL.
     */
    @GET("users/search")
    Call<List<UserSearchResponse>> searchUsers(@Query("q") String query);

    /**
     * Sets a user's status and returns the updated user as search results show it.
     */
    @PUT("users/{id}/status")
    Call<UserSearchResponse> assignStatus(@Path("id") long userId, @Body AssignStatusRequest request);

    @GET("settings")
    Call<Map<String, String>> getSettings();

    /**
     * Sends the whole key-value map and receives the map the server holds afterward.
     */
    @PUT("settings")
    Call<Map<String, String>> saveSettings(@Body Map<String, String> settings);
}
