/*
 * Two public strings, filled by DatabaseHelper.getAll with one object per cursor row.
 */
package app.model;

/** One row of the subtitle table. */
public class Subtitle {
    public String title, url;
}
