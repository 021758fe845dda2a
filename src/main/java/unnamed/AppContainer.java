/*
 * Wires the app's network layer once per process: it reads the server address, builds one OkHttp
 * client that adds the bearer token, and creates every Retrofit API interface on top of it.
 * Screens reach it through from(), which goes via the application context. The session and the
 * APIs share state through the token in preferences, read again for each request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.pritetec.aceminsk.AceApplication;
import org.pritetec.aceminsk.R;

/**
 * The app's one container: the session and the API clients, built once by the Application. The
 * server's address is the string resource server_url, overridden by the "server_url" key of the
 * "settings" preferences.
 */
public final class AppContainer {
    public final Session session;
    public final String baseUrl;
    public final OkHttpClient httpClient;
    public final EventRepository eventRepository;
    public final UserRepository userRepository;
    public final EventApi eventApi;
    public final AdminApi adminApi;
    public final HallRepository hallApi;
    public final ApiRepository apiRepository;

    public AppContainer(Context context) {
        // The token lives in its own private "session" preferences file, apart from the settings
        // file.
        session = new Session(context.getSharedPreferences("session", Context.MODE_PRIVATE));
        // The address is read once here, so a changed server_url only takes effect when the
        // container is built again.
        baseUrl = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("server_url", context.getString(R.string.server_url));
        // The interceptor runs on every request and reads the token each time, so signing in or
        // out applies to the next call with no client rebuild.
        httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String token = session.getToken();
            // Without a token the request goes out with no Authorization header.
            if (token != null) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }).build();
        // Retrofit requires the base URL to end with '/', and the API paths are relative to it;
        // the main-thread executor lets callbacks touch views directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        // All interfaces share the one client and so the same token handling.
        eventRepository = retrofit.create(EventRepository.class);
        userRepository = retrofit.create(UserRepository.class);
        eventApi = retrofit.create(EventApi.class);
        adminApi = retrofit.create(AdminApi.class);
        hallApi = retrofit.create(HallRepository.class);
        apiRepository = retrofit.create(ApiRepository.class);
    }

    /**
     * Works from any context of the app, but the cast fails unless the application class is
     * AceApplication, and the result is null before its onCreate ran.
     */
    public static AppContainer from(Context context) {
        return ((AceApplication) context.getApplicationContext()).container;
    }

    /** The signed-in user's token, kept in SharedPreferences. */
    public static final class Session {
        public final SharedPreferences prefs;

        public Session(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getToken() {
            // Null means no one is signed in; the interceptor then sends no header.
            return prefs.getString("token", null);
        }

        public void save(String token) {
            // apply writes to disk in the background, but getToken sees the new value at once.
            prefs.edit().putString("token", token).apply();
        }

        public void clear() {
            // Removing the key makes getToken return null, so later requests go unauthenticated.
            prefs.edit().remove("token").apply();
        }
    }
}
