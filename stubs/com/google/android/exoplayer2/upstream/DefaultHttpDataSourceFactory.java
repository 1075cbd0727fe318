// Stand-in for ExoPlayer 2.11's DefaultHttpDataSourceFactory: opens a URL with the user agent and the default request properties.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class DefaultHttpDataSourceFactory {
    private final String userAgent;
    private final RequestProperties defaultRequestProperties = new RequestProperties();

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
        // Listener is ignored; ExoPlayer reports transfers to it.
        this.userAgent = userAgent;
    }

    public RequestProperties getDefaultRequestProperties() {
        return defaultRequestProperties;
    }

    int open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setRequestProperty("User-Agent", userAgent);
        // Set after User-Agent, so a User-Agent property wins; ExoPlayer sets the user agent last.
        for (Map.Entry<String, String> property : defaultRequestProperties.properties.entrySet()) {
            connection.setRequestProperty(property.getKey(), property.getValue());
        }
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /** HttpDataSource.RequestProperties */
    public static final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();

        public void set(String name, String value) {
            properties.put(name, value);
        }
    }
}
