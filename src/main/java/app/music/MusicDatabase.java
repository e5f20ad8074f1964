/*
 * Keeps the song list in a SQLite table named music, seeded from the songsNames string array, with
 * a text favorite flag of "1" or "0" per row. getInstance makes one shared instance from the
 * application context, and its songCount fixes how many rows exist and how many the list shows.
 * Rows get ids from 1 in array order, so callers turn a zero-based position into an id by adding
 * one. isFavorite, toggleFavorite and getFavoriteSongs read and write that flag.
 */
package app.music;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixrarix.bestmusic.R;

import java.util.ArrayList;

public final class MusicDatabase extends SQLiteOpenHelper {

    public String[] songNames;
    public int songCount;

    public static MusicDatabase instance;

    public MusicDatabase(Context context) {
        // Database file DATA_BASE at version 1; raising the version makes onUpgrade drop and
        // rebuild the table, which resets every favourite.
        super(context, "DATA_BASE", null, 1);
        synchronized (Prefs.class) {
            if (Prefs.instance == null) {
                Prefs.instance = new Prefs(context);
            }
        }
        songNames = context.getResources().getStringArray(R.array.songsNames);
        // songCount comes from the resource array, not from the table.
        songCount = songNames.length;
    }

    public SQLiteDatabase database;

    @Override
    public final void onCreate(SQLiteDatabase database) {
        this.database = database;
        // Runs only when the database file is first created; AUTOINCREMENT ids then start at 1.
        this.database.execSQL("CREATE TABLE music ( id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, favorite TEXT)");
        for (int i = 0; i < songCount; i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", songNames[i]);
            // Only the song at i == 5, which gets id 6, starts as a favourite.
            contentValues.put("favorite", i==5?"1":"0");
            this.database.insert("music", null, contentValues);
        }

    }


    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF  EXISTS music");
        onCreate(database);

    }

    //TO CREATE A SINGELTON PATTERN
    //THIS PATTERN HELPS U TO CREATE ONETIMABE (OBJECT) AND CALLED MORE THAN ONES
    public static synchronized MusicDatabase getInstance(Context context) {
        // Synchronized, so two threads cannot both create the instance; the application context is
        // kept rather than an activity.
        if (instance == null) {
            instance = new MusicDatabase(context.getApplicationContext());
        }
        return instance;

    }

    public String favoriteValue;

    @SuppressLint("Range")
    public final Boolean isFavorite(int id1) {
        Log.d("StoryDataBase", "is_favorite: id " + id1);
        String id = String.valueOf(id1);
        Log.d("StoryDataBase", " id" + id);
        Cursor fav = this.getReadableDatabase().rawQuery("SELECT favorite FROM music WHERE id=" + id, null);
        String store = "0";
        if (fav.moveToFirst()) {
            do {
                store = fav.getString(fav.getColumnIndex("favorite"));
            } while (fav.moveToNext());
        }
        Log.d("StoryDataBase", "isFavorite " + store);
        fav.close();
        return store.equals("1");

    }

    public final void toggleFavorite(int id1) {
        Boolean store = isFavorite(id1);
        String id = String.valueOf(id1);
        ContentValues contentValues = new ContentValues();
        SQLiteDatabase whatWriteDatabase = getWritableDatabase();

        // Writes the opposite of the current flag: "1" becomes "0" and anything else becomes "1".
        favoriteValue = store ? "0" : "1";
        contentValues.put("favorite", favoriteValue);
        whatWriteDatabase.update("music", contentValues, "id=?", new String[]{id});
        Log.d("StoryDataBase", "Favorite: " + favoriteValue);
        isFavorite(id1);

    }

    @SuppressLint("Range")
    public final ArrayList<Song> getFavoriteSongs() {

        database = this.getReadableDatabase();

        ArrayList<Song> list = new ArrayList<>();

        // Each row whose favorite is 1 becomes a Song holding its id and title.
        Cursor cursor = database.rawQuery("SELECT * FROM music WHERE favorite=1", null);
        if (cursor.moveToFirst()) {
            do {
                Song song = new Song();
                song.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
                song.title = cursor.getString(cursor.getColumnIndex("title"));
                boolean store = cursor.getString(cursor.getColumnIndex("favorite")).equals("1");
                if (store) {

                }
                list.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

}
