/*
 * Drives MainActivity against a MockWebServer on port 8080: each test queues canned answers,
 * launches through RunApp.launch, then checks the dialog shown, or null when none came within the
 * wait. Each test starts and shuts down its own server.
 */
package app.norvebex;

import android.app.AlertDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of ../shared/jobs.md, with a mock tips API at app_host's port.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(8080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void todaysTipsAreShown() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"msg\": \"Take a short walk.\"}"));
        AlertDialog dialog = RunApp.launch();
        assertEquals("Take a short walk.", shadowOf(dialog).getMessage());
        assertEquals("Tips Today", shadowOf(dialog).getTitle());
        // takeRequest returns the first request recorded, the one from the first launch.
        RecordedRequest request = server.takeRequest();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals("POST", request.getMethod());
        assertEquals("/apis.php/", request.getPath());
        // The body is form-encoded with today's date as both bounds, formatted the same way as
        // MainActivity.
        assertEquals("start_date=" + today + "&end_date=" + today, request.getBody().readUtf8());
        // Clears the latest dialog, else the second launch's wait loop would return the first
        // dialog at once.
        ShadowDialog.reset();
        // A status line with an empty reason phrase must still count as success.
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 200 ").setBody("{\"msg\": \"Rest your eyes.\"}"));
        assertEquals("Rest your eyes.", shadowOf(RunApp.launch()).getMessage());
    }

    @Test
    public void refusedInputShowsTheServersMessage() throws Exception {
        // A 422 whose body is not JSON, or is empty, yields no dialog; only a JSON message is
        // shown.
        server.enqueue(new MockResponse().setResponseCode(422).setBody("Unprocessable"));
        assertNull(RunApp.launch());
        server.enqueue(new MockResponse().setResponseCode(422));
        assertNull(RunApp.launch());
        server.enqueue(new MockResponse().setResponseCode(422)
                .setBody("{\"message\": \"start_date is empty\"}"));
        assertEquals("start_date is empty", shadowOf(RunApp.launch()).getMessage());
    }

    @Test
    public void otherAnswersShowNoDialog() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"msg\": \"a tip\"}"));
        assertNull(RunApp.launch());
        // With the server stopped the request cannot connect, and no dialog follows.
        server.shutdown();
        assertNull(RunApp.launch());
    }
}
