/*
 * Copies a SQLite database bundled as a raw resource into the app's database directory, then
 * answers city queries against that copy. copyDBFile must have succeeded before getAllCities or
 * searchCity, because query opens dbFile directly and never copies it itself. The constructor
 * fixes the dbFile path that both steps share. Each query opens the file read-only, turns each
 * returned name into a CityInfo carrying its pinyin, closes the database and sorts the list by
 * pinyin.
 */
package com.gallevik.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallevik.app.R;
import com.gallevik.app.widget.indexrecyleview.PinyinUtils;
import com.gallevik.model.CityInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The cities of the city picker, read from the app's prebuilt region database (raw resource
 * chh_db, table region(ID, NAME, REFER), REFER = parent ID, "0" for a province). A city is a
 * region whose parent is a province.
 */
public class DBManager {

    private static final String DB_NAME = "city.db";
    /**
     * The subquery picks the provinces (REFER '0'), so the outer select returns only regions one
     * level below a province. searchCity can append its filter with " AND ..." because this string
     * ends right after the closing parenthesis of the IN clause.
     */
    private static final String CITY_SQL = "SELECT NAME FROM region WHERE REFER IN "
            + "(SELECT ID FROM region WHERE REFER = '0')";

    private Context context;
    private File dbFile;

    public DBManager(Context context) {
        this.context = context;
        this.dbFile = context.getDatabasePath(DB_NAME);
    }

    /**
     * Puts the prebuilt database at the app's database path, once.
     */
    public void copyDBFile() {
        // Returns as soon as any file is at the path, so a newer bundled database never replaces
        // one copied earlier.
        if (dbFile.exists()) {
            return;
        }
        // The database directory may not exist yet on a first run, and FileOutputStream would then
        // fail.
        dbFile.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getResources().openRawResource(R.raw.chh_db);
            out = new FileOutputStream(dbFile);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the resource.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(out);
            // Deletes the partly written file so that the next call does not stop at the exists()
            // check and keep a truncated database.
            dbFile.delete();
        } finally {
            // Closes whatever the try block left open when a read or write threw before the
            // explicit closes; closeQuietly swallows any IOException from these second closes.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Every city, ordered by pinyin.
     */
    public List<CityInfo> getAllCities() {
        return query(CITY_SQL, null);
    }

    /**
     * Cities whose name holds keyword, ordered by pinyin.
     */
    public List<CityInfo> searchCity(String keyword) {
        // The keyword is bound as an argument rather than spliced into the SQL and is wrapped for
        // a contains match, so "an" becomes "%an%". A % or _ typed by the user still acts as a
        // LIKE wildcard.
        return query(CITY_SQL + " AND NAME LIKE ?", new String[]{"%" + keyword + "%"});
    }

    private List<CityInfo> query(String sql, String[] args) {
        // The file is opened and closed again on every call, so the database file must already be
        // in place, as copyDBFile ensures.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, args);
        List<CityInfo> result = new ArrayList<CityInfo>();
        while (cursor.moveToNext()) {
            // Column 0 is NAME, the only column the query selects.
            String name = cursor.getString(0);
            result.add(new CityInfo(name, PinyinUtils.getPingYin(name)));
        }
        cursor.close();
        db.close();
        // The order is set here and not with ORDER BY in the SQL, because the pinyin key exists
        // only on the Java side. String.compareTo compares char by char and is case-sensitive.
        Collections.sort(result, new Comparator<CityInfo>() {
            @Override
            public int compare(CityInfo a, CityInfo b) {
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
        return result;
    }
}
