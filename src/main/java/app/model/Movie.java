/*
 * Public string fields with no logic; MovieViewModel fills them from the JSON list, and only title
 * and server name have getters.
 */
package app.model;

/**
 * A movie of the list screens, or one playable server row of a movie.
 */
public class Movie {
    public String id, movieId, title, quality, year, image, imdbRating, rating, rated, url, cookie,
            serverName, subtitle, embedUrl, trailer, country, description, genre, director,
            runtime, writer, actors, download, catId;

    public String getTitle() { return title; }

    public String getServerName() { return serverName; }
}
