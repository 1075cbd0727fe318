/*
 * Network reads are layered: body drains an already opened connection into UTF-8 text, read adds
 * connection setup and timeouts around it, and fetch turns read's exceptions into null. The other
 * helpers delegate to NetworkUtils and Glide.
 */
package base.common.net.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.image.ImageRequestBuilder;
import app.util.network.NetworkUtils;

/**
 * HTTP, network and image helpers of the screens.
 */
public class ApiUtils {

    /** GETs the URL and returns the body, or null on failure. */
    public static String fetch(String url) {
        try {
            return read(url);
        } catch (Exception e) {
            return null;
        }
    }

    /** GETs the URL and returns the body; a failure (a SocketTimeoutException after 10 s) is thrown. */
    public static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            // Inside try so disconnect runs even when getInputStream throws, as it does for an
            // error status.
            return body(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** The body of an opened connection's answer, as UTF-8 text. */
    public static String body(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding only after the whole stream is read keeps a multi-byte character split
            // across two 8192-byte reads intact.
            return out.toString("UTF-8");
        }
    }

    public static boolean isOnline(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static ImageRequestBuilder with(Context context) {
        // Glide.with returns what the registered factory built; the cast succeeds only when that
        // is an ImageRequestBuilder.
        return (ImageRequestBuilder) Glide.with(context);
    }
}
