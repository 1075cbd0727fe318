/*
 * Keeps a single text, written by setYear and read back through getName.
 */
package app.model;

/** A year tile of the home screen. */
public class Genre {
    public String name;

    public String getName() { return name; }

    public void setYear(String year) { this.name = year; }
}
