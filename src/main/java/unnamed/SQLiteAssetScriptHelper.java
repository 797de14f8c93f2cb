package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Runs an SQL script shipped in the app's assets on a database: its statements end with ';',
 * lines starting with "--" are comments. The whole script runs in one transaction.
 */
public class SQLiteAssetScriptHelper {

    /**
     * Returns the number of statements run.
     */
    public int execute(Context context, SQLiteDatabase database, String assetName) throws IOException {
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetName), StandardCharsets.UTF_8)) {
            return execute(database, reader);
        }
    }

    public int execute(SQLiteDatabase database, Reader script) throws IOException {
        BufferedReader reader = new BufferedReader(script);
        StringBuilder statement = new StringBuilder();
        int count = 0;
        database.beginTransaction();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                    continue;
                }
                statement.append(trimmed).append(' ');
                if (trimmed.endsWith(";")) {
                    database.execSQL(statement.toString().trim());
                    statement.setLength(0);
                    count++;
                }
            }
            if (statement.toString().trim().length() > 0) {
                database.execSQL(statement.toString().trim());
                count++;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }
}
