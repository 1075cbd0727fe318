/*
 * Keeps favourite movies in favourite.db, one row per id, with every detail stored as text.
 * isFavourite counts the rows matching an id passed as a bound parameter, so the id needs no
 * escaping. getAll reads every row, in no stated order, into ChannelItem objects, looking each
 * column up by name rather than by position, and text turns null columns into empty strings so
 * those fields never come back null.
 */
package app.movies.core.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.movies.core.model.ChannelItem;

/** The favourite movies, in their own database file: table favourite. */
public class FavoriteStore extends SQLiteOpenHelper {

    public FavoriteStore(Context context) {
        super(context, "favourite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite (id TEXT PRIMARY KEY, title TEXT, year TEXT, quality TEXT,"
                + " url TEXT, image TEXT, subtitle TEXT, embed TEXT, runtime TEXT, cat_id TEXT,"
                + " actors TEXT, country TEXT, rated TEXT, writer TEXT, rating TEXT, director TEXT,"
                + " genre TEXT, description TEXT, download TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isFavourite(String id) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "favourite", "id = ?",
                new String[]{id}) > 0;
    }

    public ArrayList<ChannelItem> getAll() {
        ArrayList<ChannelItem> items = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("favourite", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                ChannelItem item = new ChannelItem();
                // The TEXT id is read as an int, so a stored "42" becomes 42.
                item.id = c.getInt(c.getColumnIndexOrThrow("id"));
                item.title = text(c, "title");
                item.year = text(c, "year");
                item.quality = text(c, "quality");
                item.url = text(c, "url");
                item.image = text(c, "image");
                item.subtitle = text(c, "subtitle");
                item.embedUrl = text(c, "embed");
                item.runtime = text(c, "runtime");
                item.catId = text(c, "cat_id");
                item.actors = text(c, "actors");
                item.country = text(c, "country");
                item.rated = text(c, "rated");
                item.writer = text(c, "writer");
                // Column and field names differ here and on embed: rating fills imdbRating, embed
                // fills embedUrl.
                item.imdbRating = text(c, "rating");
                item.director = text(c, "director");
                item.genre = text(c, "genre");
                item.description = text(c, "description");
                item.download = text(c, "download");
                items.add(item);
            }
        }
        return items;
    }

    private static String text(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a renamed
        // column fails at once instead of reading the wrong one.
        String value = c.getString(c.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }
}
