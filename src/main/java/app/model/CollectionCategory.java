/*
 * Holds one tile's id, name and image; the setters write the public fields under other names, and
 * getTitle reads the name back.
 */
package app.model;

/** A collection tile of the home screen. */
public class CollectionCategory {
    public int id;
    public String name, image;

    public void setCid(int cid) { this.id = cid; }
    public void setCategoryName(String categoryName) { this.name = categoryName; }
    public void setCategoryImage(String categoryImage) { this.image = categoryImage; }

    public String getTitle() { return name; }
}
