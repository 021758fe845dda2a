package org.pritetec.aceminsk;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stub.StubServer;
import unnamed.AppContainer;

/** The tests' harness: a fresh stub server on a free loopback port, sign-in and waiting. */
final class TestSupport {
    /** Seeded users: 1 "Админ" (ADMIN), 2 "Игрок" (PLAYER, no Telegram), 3 "Организатор" (ORGANIZER). */
    static final String ADMIN_PHONE = "+375291111111";
    static final String PLAYER_PHONE = "+375292222222";
    static final String ORGANIZER_PHONE = "+375293333333";

    static StubServer server;

    private TestSupport() {
    }

    /** Starts a fresh server, points the app's server_url setting at it and rebuilds the container. */
    static StubServer start(Application app) {
        stop();
        try {
            server = new StubServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.start();
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", server.url()).commit();
        ((AceApplication) app).container = new AppContainer(app);
        return server;
    }

    static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Signs in by phone through the server's API (code request, the "SMS" code, verify) and saves the token. */
    static String signIn(Application app, String phone) {
        post("auth/code", Map.of("phone", phone));
        String code = server.lastCode(phone);
        if (code == null) throw new AssertionError("No code sent to " + phone);
        String answer = post("auth/verify", Map.of("phone", phone, "code", code));
        String token = JsonParser.parseString(answer).getAsJsonObject().get("accessToken").getAsString();
        AppContainer.from(app).session.save(token);
        return token;
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until the condition holds, for up to 5 s. */
    static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("Condition not met within 5 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    private static String post(String path, Map<String, String> body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code >= 300) throw new AssertionError("POST " + path + " answered " + code);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
