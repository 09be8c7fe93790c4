package com.gallevik.app.utils;

import android.content.Context;

import com.gallevik.app.R;
import com.gallevik.app.database.DatabaseConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the prebuilt SQLite database (raw resource chh_db: tables region, car_subbrand,
 * car_series) at the app's database path under DatabaseConfig.DB_NAME, where DatabaseConfig
 * opens it.
 */
public class WriterDBUtils {

    /**
     * Copies the raw database over any file already there. Returns false, after deleting the
     * partial file, if the copy fails.
     */
    public static boolean copyDBFromRaw(Context context) {
        File dbFile = context.getDatabasePath(DatabaseConfig.DB_NAME);
        // The databases folder does not exist before the app's first database.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(R.raw.chh_db);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            dbFile.delete();
            return false;
        }
        return true;
    }
}
