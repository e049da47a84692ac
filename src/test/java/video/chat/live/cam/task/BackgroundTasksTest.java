/*
 * Runs the app's background tasks and parsers against servers on this machine and shadowed system
 * services. serve starts a JDK HttpServer that answers with a fixed body and records query
 * strings, and each AsyncTask result is awaited for up to 60 seconds. The other tests feed a
 * crafted referrer query and a ReferrerDetails bundle to Referer and UserModel, and check
 * Collector's app filter and locale, the advertising-id fallback and ChatUser.toMap.
 */
package video.chat.live.cam.task;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.android.installreferrer.api.ReferrerDetails;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import video.chat.live.cam.Logs;
import video.chat.live.cam.models.ChatUser;
import video.chat.live.cam.models.Referer;
import video.chat.live.cam.models.UserModel;
import video.chat.live.cam.tracker.AdvertisingIdTask;
import video.chat.live.cam.tracker.Collector;
import video.chat.live.cam.tracker.TrackerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {
    /**
     * Repeats utm_source, leaves utm_campaign empty, keeps a percent escape in utm_medium and puts
     * '=' inside utm_content, so one string covers last-wins, empty values, no decoding and an
     * extra '='.
     */
    static final String QUERY = "utm_source=sa&utm_campaign=&utm_medium=a%20b&utm_term=t&utm_source=fb&utm_content=x=y";

    /** A server on this machine that answers every request with the body and records the queries. */
    static HttpServer serve(int port, final String body, final List<String> queries) throws Exception {
        // Binds to loopback only; port 0 lets the system choose a free port, read back through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                queries.add(exchange.getRequestURI().getQuery());
                // The length sent is the string's char count, which equals its UTF-8 byte count
                // only for ASCII bodies like these.
                exchange.sendResponseHeaders(200, body.length());
                OutputStream out = exchange.getResponseBody();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
        });
        server.start();
        return server;
    }

    @Test
    public void checkAdsReturnsThePageOrNull() throws Exception {
        // The CRLF body comes back with \n endings and a trailing newline, as the task joins the
        // lines it reads.
        HttpServer server = serve(0, "first\r\nsecond", new ArrayList<String>());
        URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/ads.txt");
        try {
            assertEquals("first\nsecond\n", new CheckAdsTask().execute(url).get(60, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        // Once the server is stopped, the same URL fails and the task yields null instead of
        // throwing.
        assertNull(new CheckAdsTask().execute(url).get(60, TimeUnit.SECONDS));
    }

    @Test
    public void postbackReportsTheSubidToTheTracker() throws Exception {
        List<String> queries = new ArrayList<>();
        // The task is given no URL, yet its request must arrive at port 80 on this machine, as the
        // recorded query shows; binding that port can need extra rights.
        HttpServer tracker = serve(80, "ok", queries);
        try {
            // A 200 answer gives true, and the only query sent is subid=abc.
            assertEquals(true, new PostbackTask().execute("abc").get(60, TimeUnit.SECONDS));
            assertEquals("[subid=abc]", queries.toString());
        } finally {
            tracker.stop(0);
        }
        // With the tracker stopped the task yields null, not false.
        assertNull(new PostbackTask().execute("abc").get(60, TimeUnit.SECONDS));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void trackerLogsLocaleAndTheUsersApps() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // A user app, a google app, a system service and a system app with a launcher activity:
        // the filter must keep only the first and the last.
        install(packages, "org.user.game", 0);
        install(packages, "com.google.maps", 0);
        install(packages, "org.vendor.service", ApplicationInfo.FLAG_SYSTEM);
        install(packages, "org.vendor.camera", ApplicationInfo.FLAG_SYSTEM);
        ComponentName camera = new ComponentName("org.vendor.camera", "org.vendor.camera.Main");
        packages.addActivityIfNotPresent(camera);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher filter is what lets this system package count among the user's apps.
        packages.addIntentFilterForActivity(camera, launcher);

        List<String> apps = new Collector().getInstalledApps(app);
        assertTrue(apps.contains("org.user.game") && apps.contains("org.vendor.camera"));
        assertTrue(!apps.contains("com.google.maps") && !apps.contains("org.vendor.service"));
        assertEquals(Locale.FRANCE, new Collector().getLocale(app));

        // Idling the main looper runs what the task posted there, such as onPostExecute, before
        // the log is read.
        new TrackerTask(app).execute().get(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Country is the locale's region FR, Lang its language fr, and Apps the list's toString,
        // e.g. [org.user.game, org.vendor.camera].
        assertTrue(Logs.of("TrackerTask").contains("Country FR\nLang fr\nApps" + apps + "\n"));
    }

    /**
     * Registers a bare package with the given ApplicationInfo flags; 0 marks it as a non-system
     * app.
     */
    static void install(ShadowPackageManager packages, String name, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        packages.installPackage(info);
    }

    @Test
    public void advertisingIdFallsBackToARandomUuid() throws Exception {
        // No advertising id is available here, so the task falls back; parsing the result as a
        // UUID and printing it back must give the same string.
        String id = new AdvertisingIdTask(RuntimeEnvironment.getApplication()).execute().get(60, TimeUnit.SECONDS);
        assertEquals(id, UUID.fromString(id).toString());
    }

    @Test
    public void referrerQueriesKeepLastValuesAndSkipEmptyOnes() {
        Referer referer = new Referer(QUERY);
        // The last utm_source wins (fb), the empty campaign is null, the medium keeps %20
        // undecoded, and content keeps x from x=y.
        assertEquals("fb|null|a%20b|x", referer.source + "|" + referer.campaign + "|" + referer.medium + "|" + referer.content);

        UserModel user = new UserModel(QUERY);
        // UserModel's map holds only non-empty keys without the utm_ prefix, sorted here by
        // TreeMap for a stable string; ref stays null when built from a query.
        assertEquals("{content=x, medium=a%20b, source=fb, term=t}", new TreeMap<>(user.referer).toString());
        assertEquals("a%20b|t|null", user.medium + "|" + user.term + "|" + user.ref);
    }

    @Test
    public void referrerDetailsTurnSecondsIntoDatesAndZeroIntoAbsent() {
        Bundle response = new Bundle();
        response.putString("install_referrer", "utm_source=sa");
        // Seconds since the epoch; Referer turns them into a Date of 1600000000000 ms.
        response.putLong("install_begin_timestamp_seconds", 1600000000L);
        ReferrerDetails details = new ReferrerDetails(response);

        Referer referer = new Referer(details);
        assertEquals("utm_source=sa|sa", referer.referer + "|" + referer.source);
        assertEquals(new Date(1600000000000L), referer.begin);
        // The click time is not in the bundle, so it reads as 0 and becomes null rather than the
        // 1970 epoch.
        assertNull(referer.click);

        UserModel user = new UserModel(details);
        assertEquals("utm_source=sa", user.ref);
        // UserModel keeps the raw seconds as a Long in begin but a Date under begin in its referer
        // map.
        assertEquals(Long.valueOf(1600000000L), user.begin);
        assertEquals(new Date(1600000000000L), user.referer.get("begin"));
        assertNull(user.click);
    }

    @Test
    public void mapsHoldOnlyTheFieldsThatAreSet() {
        ChatUser user = new ChatUser();
        // A new ChatUser gives an empty map; once email and runs are set, only those two keys
        // appear.
        assertEquals("{}", user.toMap().toString());
        user.email = "a@b.c";
        user.runs = 2;
        assertEquals("{email=a@b.c, runs=2}", new TreeMap<>(user.toMap()).toString());
    }
}
