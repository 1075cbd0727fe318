/*
 * Follows app start from the launcher intent: the splash screen looks up values, stores them in
 * static ActivitySplash fields and sets the OneSignal app id, then starts the consent screen,
 * whose agree button starts MainActivity with the home fragment. follow builds whatever activity
 * the previous screen started, from that intent. Other tests check the device status for a blocked
 * id and for an emulator-style product, and that values from the IP lookup reach the device
 * request each in its own parameter. Net.route supplies a proxy per request URI, and Net.reset
 * undoes it after each test.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;
import com.zenrevio.app.UI.ActivitySplash;
import com.zenrevio.app.UI.GDPRact;
import com.zenrevio.app.UI.MainActivity;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.home.HomeFragment;
import com.onesignal.OneSignal;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void reset() {
        // The splash fills these statics from its requests, so they are emptied first and the
        // tests wait until they are non-empty.
        ActivitySplash.adsStatus = ActivitySplash.playStatus = ActivitySplash.bannerFront = ActivitySplash.positiveButton = "";
        ActivitySplash.isp = ActivitySplash.country = ActivitySplash.deviceStatus = "";
        // Cleared so the app id assertion can only see the value set by this launch.
        OneSignal.appId = null;
    }

    @After
    public void network() {
        // Undoes any routing a test installed so it does not reach the next test.
        Net.reset();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        // The unchecked cast means a wrong expected type surfaces only at the call site, as a
        // ClassCastException.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    static ActivitySplash launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry, so the test also checks that it names
        // ActivitySplash.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySplash.class, launcher).setup().get();
    }

    @Test
    public void launcherIntentReachesHomeThroughSplashAndConsent() throws Exception {
        ActivitySplash splash = launch();
        // Waits until both deviceStatus and adsStatus have been set before reading any of the
        // statics.
        Await.until(() -> !ActivitySplash.deviceStatus.isEmpty() && !ActivitySplash.adsStatus.isEmpty());
        assertEquals("fb|ada|no|Update", String.join("|", ActivitySplash.adsStatus, ActivitySplash.playStatus,
                ActivitySplash.bannerFront, ActivitySplash.positiveButton));
        assertEquals("LocalNet|Localland|aktif", String.join("|", ActivitySplash.isp, ActivitySplash.country, ActivitySplash.deviceStatus));
        assertEquals("00000000-0000-0000-0000-000000000000", OneSignal.appId);
        GDPRact consent = follow(splash);
        consent.findViewById(R.id.btn_agree).performClick();
        MainActivity main = follow(consent);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(home.isVisible());
        assertEquals("Update", ((Button) home.getView().findViewById(R.id.installapp)).getText().toString());
    }

    @Test
    public void blockedIdOrEmulatorProductIsNonaktif() {
        // A blocked ANDROID_ID on its own must give nonaktif.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "blockeddevice01");
        launch();
        Await.until(() -> !ActivitySplash.deviceStatus.isEmpty());
        assertEquals("nonaktif", ActivitySplash.deviceStatus);

        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone42");
        // With an ordinary id but an emulator-style product name, the status must be nonaktif
        // right after launch, before any device reply is handled.
        ShadowBuild.setProduct("sdk_gphone_x86");
        ActivitySplash.deviceStatus = "";
        AtomicBoolean asked = new AtomicBoolean();
        // The route only records that a device query went out; returning NO_PROXY lets the request
        // proceed unchanged.
        Net.route(uri -> {
            if (String.valueOf(uri.getQuery()).startsWith("getdevice=")) asked.set(true);
            return Proxy.NO_PROXY;
        });
        launch();
        assertEquals("nonaktif", ActivitySplash.deviceStatus);
        // the server's answer (aktif for this id) has come back and its task has handled it
        Await.until(() -> asked.get() && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the server's reply is handled, the status stays nonaktif, so that reply does
        // not overwrite the emulator result.
        assertEquals("nonaktif", ActivitySplash.deviceStatus);
    }

    @Test
    public void lookedUpValuesReachTheDeviceRequestEachInItsOwnParameter() throws Exception {
        // answers the IP lookup with reserved characters in its values, and records the device request that follows
        AtomicReference<String> device = new AtomicReference<>();
        // A local HttpServer acts as an HTTP proxy; every app request is routed to it, so it sees
        // full request URIs and answers each itself.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        proxy.createContext("/", x -> {
            // Only the /ip path gets the lookup body, whose values hold &, = and #; every other
            // request gets an empty GTEMPAT list.
            boolean lookup = x.getRequestURI().getPath().equals("/ip");
            // The raw query is kept so the percent-encoding can be checked after decoding.
            if (String.valueOf(x.getRequestURI().getRawQuery()).startsWith("getdevice=")) device.set(x.getRequestURI().getRawQuery());
            byte[] b = (lookup ? "{\"isp\":\"A&B Net\",\"query\":\"10.0.0.9\",\"country\":\"X=Y\",\"regionName\":\"North #1\"}"
                    : "{\"GTEMPAT\":[]}").getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        proxy.start();
        try {
            Net.route(uri -> new Proxy(Proxy.Type.HTTP, proxy.getAddress()));
            launch();
            Await.until(() -> device.get() != null);
        } finally {
            proxy.stop(0);
        }
        Map<String, String> query = new HashMap<>();
        // Splitting on & and the first = recovers each value only if it was percent-encoded; a raw
        // & or = in a value would split it apart and fail the comparison below.
        for (String pair : device.get().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        // Each looked-up value must arrive whole, under its own parameter name.
        assertEquals("10.0.0.9|A&B Net|X=Y|North #1", String.join("|", query.get("ipadress"), query.get("isp"), query.get("country"), query.get("region")));
    }
}
