/*
 * Checks the privacy and DMCA screens. Each loads text from the server into a WebView as HTML that
 * names the app's custom font from assets. With no active network, neither screen loads anything
 * and the progress bar stays hidden.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zenrevio.app.UI.ActivityDMCA;
import com.zenrevio.app.UI.ActivityPrivacy;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDmcaTest {
    /**
     * Builds the screen, waits until loadDataWithBaseURL has been called on its WebView, checks
     * that the page uses the custom font, and returns the HTML for the caller to check.
     */
    private static String page(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        Await.until(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("url(\"file:///android_asset/fonts/custom.ttf\")"));
        return html;
    }

    @Test
    public void privacyShowsServerText() {
        // Checks the body's start, white background and heading, followed by the opening of the
        // text the server returned.
        assertTrue(page(ActivityPrivacy.class).contains("<body bgcolor=\"#fff\"><h2>Privacy Policy</h2><p>This app keeps your favourites"));
    }

    @Test
    public void dmcaShowsServerText() {
        assertTrue(page(ActivityDMCA.class).contains("<body bgcolor=\"#fff\"><h2>DMCA</h2><p>This app hosts no files."));
    }

    @Test
    public void offlineNothingIsRequested() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        for (Class<? extends Activity> type : List.of(ActivityPrivacy.class, ActivityDMCA.class)) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // Gives the main looper one second of simulated time to run anything queued, then
            // checks that no page was loaded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
        }
    }
}
