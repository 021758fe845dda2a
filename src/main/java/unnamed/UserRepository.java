package unnamed;

import java.util.Map;

import okhttp3.RequestBody;

import org.pritetec.aceminsk.network.dto.AuthResponse;
import org.pritetec.aceminsk.network.dto.TelegramLoginStart;
import org.pritetec.aceminsk.network.dto.UnreadCountResponse;
import org.pritetec.aceminsk.network.dto.UserResponse;
import org.pritetec.aceminsk.network.dto.UserUpdateRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** Sign-in and the signed-in user's own data. */
public interface UserRepository {
    /** Body: phone. The server sends the code by SMS. */
    @POST("auth/code")
    Call<Void> requestCode(@Body Map<String, String> body);

    /** Body: phone, code. */
    @POST("auth/verify")
    Call<AuthResponse> verifyCode(@Body Map<String, String> body);

    @POST("auth/telegram/start")
    Call<TelegramLoginStart> startTelegramLogin();

    /** No content (204) until the bot has confirmed the nonce. */
    @GET("auth/telegram/{nonce}")
    Call<AuthResponse> checkTelegramLogin(@Path("nonce") String nonce);

    @GET("me")
    Call<UserResponse> fetchProfile();

    @PUT("me")
    Call<UserResponse> updateProfile(@Body UserUpdateRequest request);

    @POST("me/avatar")
    Call<UserResponse> uploadAvatar(@Body RequestBody image);

    /** Body: token. */
    @POST("me/push-token")
    Call<Void> registerPushToken(@Body Map<String, String> body);

    @GET("notifications/unread-count")
    Call<UnreadCountResponse> fetchUnreadCount();
}
