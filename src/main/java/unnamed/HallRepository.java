/*
 * Retrofit calls that list all halls and delete one by id. The delete reply has no body, so only
 * its status matters.
 */
package unnamed;

import java.util.List;

import org.pritetec.aceminsk.network.dto.HallResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HallRepository {
    @GET("halls")
    Call<List<HallResponse>> getAll();

    @DELETE("halls/{id}")
    Call<Void> delete(@Path("id") long id);
}
