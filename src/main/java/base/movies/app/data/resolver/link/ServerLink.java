/*
 * Public strings only; LinkResolver fills url and embedUrl, plus quality and serverName from list
 * pages.
 */
package base.movies.app.data.resolver.link;

/** One playable link found on an embed page. */
public class ServerLink {
    public String url, quality, serverName, subtitle, embedUrl, id;
}
