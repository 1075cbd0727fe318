/*
 * Each resolve call starts a new thread and opens one connection to the embed URL, choosing from
 * its Content-Type between parsing a JSON source list and treating the URL itself as the media.
 * The listener field must be set before a result arrives, since both callbacks read it on the main
 * thread. Every link carries the embed URL it came from.
 */
package base.movies.app.data.resolver;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import base.common.net.util.ApiUtils;
import base.movies.app.data.resolver.link.ServerLink;

/**
 * Turns an embed URL into playable links: a page {"sources":[{url, quality, server}]} gives its
 * list, a URL that answers with the media itself gives that one link. Results reach the listener
 * on the main thread.
 */
public class LinkResolver {
    public LinkResolverListener listener;
    private final Activity activity;

    public interface LinkResolverListener {
        void onCompleted(ArrayList<ServerLink> links, boolean isList);

        void onError();
    }

    public LinkResolver(Activity activity) {
        this.activity = activity;
    }

    public void resolve(String embedUrl) {
        new Thread(() -> {
            ArrayList<ServerLink> links = new ArrayList<>();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(embedUrl).openConnection();
                boolean isList;
                try {
                    // String.valueOf turns a missing Content-Type into "null", which matches no
                    // media type and so is handled as a list page.
                    String type = String.valueOf(connection.getContentType()).toLowerCase();
                    // For example "application/vnd.apple.mpegurl" contains mpegurl and gives one
                    // direct link, while "text/html" is parsed as JSON.
                    isList = !(type.startsWith("video/") || type.startsWith("audio/")
                            || type.contains("mpegurl") || type.startsWith("application/dash+xml"));
                    if (isList) {
                        JSONArray sources = new JSONObject(ApiUtils.body(connection)).getJSONArray("sources");
                        for (int i = 0; i < sources.length(); i++) {
                            JSONObject source = sources.getJSONObject(i);
                            ServerLink link = link(embedUrl, source.getString("url"));
                            link.quality = source.getString("quality");
                            link.serverName = source.getString("server");
                            links.add(link);
                        }
                    } else {
                        links.add(link(embedUrl, embedUrl));
                    }
                } finally {
                    connection.disconnect();
                }
                // isList tells the listener whether the links came from a parsed list or are the
                // single direct link.
                activity.runOnUiThread(() -> listener.onCompleted(links, isList));
            } catch (Exception e) {
                // A network error, bad JSON or a source lacking url, quality or server all land
                // here; partial links are dropped and only onError is called.
                activity.runOnUiThread(() -> listener.onError());
            }
        }).start();
    }

    private static ServerLink link(String embedUrl, String url) {
        ServerLink link = new ServerLink();
        link.url = url;
        link.embedUrl = embedUrl;
        return link;
    }
}
