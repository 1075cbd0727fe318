/*
 * Opens subtitle.db at version 1; onCreate builds the one table the first time the file is opened.
 * getCount and getAll each get a readable database through the helper, and getAll returns rows
 * ordered by id as Subtitle objects, or an empty list when the table is empty.
 */
package app.movies.core.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.Subtitle;

/** The subtitles of the movie being played: table subtitle(id, title, url). */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "subtitle.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE subtitle (id INTEGER PRIMARY KEY, title TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "subtitle");
    }

    public ArrayList<Subtitle> getAll() {
        ArrayList<Subtitle> subtitles = new ArrayList<>();
        // try-with-resources closes the cursor even if a read throws; indexes 0 and 1 follow the
        // projection order title, url.
        try (Cursor cursor = getReadableDatabase().query("subtitle", new String[]{"title", "url"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                Subtitle subtitle = new Subtitle();
                subtitle.title = cursor.getString(0);
                subtitle.url = cursor.getString(1);
                subtitles.add(subtitle);
            }
        }
        return subtitles;
    }
}
