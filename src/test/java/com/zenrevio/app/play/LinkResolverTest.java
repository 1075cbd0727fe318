package com.zenrevio.app.play;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.zenrevio.app.Await;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.movies.core.config.AppConfig;
import base.movies.app.data.resolver.LinkResolver;
import base.movies.app.data.resolver.link.ServerLink;

@RunWith(RobolectricTestRunner.class)
public class LinkResolverTest {
    private static final String B = AppConfig.baseUrl;

    /** What reaches the listener for url, each call marked with whether it came on the main thread. */
    private static List<String> resolve(String url) {
        List<String> got = new ArrayList<>();
        LinkResolver resolver = new LinkResolver(Robolectric.buildActivity(Activity.class).setup().get());
        resolver.listener = new LinkResolver.LinkResolverListener() {
            @Override public void onCompleted(ArrayList<ServerLink> links, boolean isList) {
                StringBuilder s = new StringBuilder(main() + " list=" + isList);
                for (ServerLink l : links) s.append(" ").append(l.serverName).append(",").append(l.quality).append(",").append(l.url);
                got.add(s.toString());
            }

            @Override public void onError() {
                got.add(main() + " error");
            }
        };
        resolver.resolve(url);
        Await.until(() -> !got.isEmpty());
        return got;
    }

    private static String main() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main" : "other";
    }

    @Test
    public void aSourceListGivesItsLinks() {
        assertEquals(List.of("main list=true Server A,720p," + B + "media/2_e1_720p.mp4 Server A,360p," + B + "media/2_e1_360p.mp4"),
                resolve(B + "embed/2/1"));
    }

    @Test
    public void aMediaLinkGivesItself() {
        assertEquals(List.of("main list=false null,null," + B + "media/3_cdn1.mp4"), resolve(B + "media/3_cdn1.mp4"));
    }

    @Test
    public void aBodyThatIsNeitherGivesAnError() {
        assertEquals(List.of("main error"), resolve(B + "subs/3_English.srt"));
    }
}
