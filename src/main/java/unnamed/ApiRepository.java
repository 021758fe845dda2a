package unnamed;

import org.pritetec.aceminsk.network.dto.UserResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** Turns a notification channel ("push" or "telegram") of the signed-in user on and off. */
public interface ApiRepository {
    @PUT("me/notify/{key}")
    Call<UserResponse> apply(@Path("key") String key);

    @DELETE("me/notify/{key}")
    Call<UserResponse> cancel(@Path("key") String key);
}
