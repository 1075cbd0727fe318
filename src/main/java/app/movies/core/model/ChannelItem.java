/*
 * A mutable movie record whose setters each write one public field without checks. Several setters
 * store under another name: setThumbnail fills image, setUrlEmbed fills embedUrl, setStars fills
 * actors and setCategoryName fills genre. FavoriteStore bypasses the setters and writes the fields
 * directly.
 */
package app.movies.core.model;

/**
 * One movie of the feeds, search, actor, country, related and favourite lists.
 */
public class ChannelItem {
    /**
     * id is the only int; FavoriteStore stores it as TEXT and Movie keeps it as a String.
     */
    public int id;
    public String title, quality, image, url, subtitle, description, trailer, year, embedUrl,
            imdbRating, rated, runtime, director, actors, writer, country, genre, catId, download;

    public void setId(int id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setQuality(String quality) { this.quality = quality; }
    public void setThumbnail(String thumbnail) { this.image = thumbnail; }
    public void setUrl(String url) { this.url = url; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public void setUrlEmbed(String urlEmbed) { this.embedUrl = urlEmbed; }
    public void setDescription(String description) { this.description = description; }
    public void setTrailer(String trailer) { this.trailer = trailer; }
    public void setYear(String year) { this.year = year; }
    public void setImdbRating(String imdbRating) { this.imdbRating = imdbRating; }
    public void setRated(String rated) { this.rated = rated; }
    public void setRuntime(String runtime) { this.runtime = runtime; }
    public void setDirector(String director) { this.director = director; }
    public void setStars(String stars) { this.actors = stars; }
    public void setWriter(String writer) { this.writer = writer; }
    public void setCountry(String country) { this.country = country; }
    public void setCategoryName(String categoryName) { this.genre = categoryName; }
    public void setCatId(String catId) { this.catId = catId; }
}
