/*
 * Every address is fixed once, when the class loads, by appending a path or query prefix to
 * baseUrl, so changing the property after first use has no effect. Prefix URLs such as searchUrl
 * end in "=" or "?" and the caller appends the value.
 */
package app.movies.core.config;

/**
 * Server addresses, all built from one base (system property "movies.server"), and the shared
 * click counter of the list screens.
 */
public class AppConfig {
    /**
     * Paths are appended with no separator, so the property value must end in "/" like the
     * fallback.
     */
    public static final String baseUrl = System.getProperty("movies.server", "http://localhost:8089/");
    public static final String imageBaseUrl = baseUrl;
    public static String HOME_URL = baseUrl + "api?home";
    public static final String configUrl = baseUrl + "api?config";
    public static final String ipLookupUrl = baseUrl + "ip";
    public static final String deviceUrl = baseUrl + "api?";
    public static final String searchUrl = baseUrl + "api?search=";
    public static final String actorUrl = baseUrl + "api?actor=";
    public static final String countryUrl = baseUrl + "api?country=";
    public static final String relatedUrl = baseUrl + "api?related=";
    public static final String privacyUrl = baseUrl + "api?privacy";
    public static final String DMCA_URL = baseUrl + "api?dmca";
    public static final String apiUrl = baseUrl + "api?";
    public static final String listUrl = baseUrl + "api?list";

    public static int clickCount;
}
