/*
 * Runs SplashActivity against a local HttpServer that listens on the port of R.string.word1 and
 * answers through ConfigServer. It checks where the launcher goes: a link from the server opens in
 * a viewer, while the no-link answer or no server at all leads to MainActivity. Each request's
 * query is recorded so the user id sent can be checked.
 */
package com.weltavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.weltavio.R;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> queries = new ArrayList<>();
    private HttpServer server;

    @Before
    public void runTasksInPlace() {
        // Runs AsyncTask background work on the calling thread, so SplashAsync completes during
        // setupActivity and start() can inspect the result at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // Stopping with no delay frees the port for the next test, which binds the same one. Tests
        // that never call serve() leave server null.
        if (server != null) server.stop(0);
    }

    /** The stand-in, on the port that word1 names, noting each request's query. */
    private void serve(String link) throws IOException {
        int port = URI.create(context.getString(R.string.word1)).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        ConfigServer config = new ConfigServer(link);
        server.createContext("/", exchange -> {
            // Recorded before ConfigServer answers, so every request counts even if answering
            // fails.
            queries.add(exchange.getRequestURI().getQuery());
            config.handle(exchange);
        });
        server.start();
    }

    /** Starts the launcher; returns what it opened, after checking that it finished. */
    private Intent start() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theServersLinkOpensInAViewer() throws IOException {
        serve("https://example.org/quiz?a=1");
        Intent opened = start();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/quiz?a=1", opened.getDataString());
    }

    @Test
    public void theNoLinkMarkerOpensTheMenu_withTheSameUserIdEachTime() throws IOException {
        serve(null);
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
        // The id comes from SharedPreferences "prefs", key "just", after both launches. Both
        // queries carrying it shows that the second launch reused the stored id.
        String id = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("just", null);
        assertEquals(List.of("user=" + id, "user=" + id), queries);
    }

    @Test
    public void noServerOpensTheMenu() {
        // No server is started here, so the request fails and the launcher must fall back to the
        // menu.
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }
}
