/*
 * Turns rows of the bundled database's questions and flags tables into Test and FlagsSinge
 * objects. Every query reads the one read-only handle that openDataBase stores in myDataBase, and
 * close releases that handle. The three question lookups share one private builder that differs
 * only in its WHERE column, so each of them returns rows ordered by ID.
 */
package com.alsafen.tunisie.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alsafen.tunisie.utility.FlagsSinge;
import com.alsafen.tunisie.utility.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the question bank and the sign cards from assets/tunisie.db, which the constructor copies
 * to the app's database folder on first use. openDataBase() must run before the queries.
 */
public class DataHelper {
    private static final String DB_NAME = "tunisie.db";
    private final File dbFile;
    private SQLiteDatabase myDataBase;

    public DataHelper(Context context) {
        // getDatabasePath only builds the path. The file exists after an earlier copy, so the copy
        // below runs only on the first construction.
        dbFile = context.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            // On a fresh install the databases folder may not exist yet, and FileOutputStream
            // would fail without it.
            dbFile.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(dbFile)) {
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at the end of the stream. Copying in 8 KB chunks keeps memory
                // use the same for any database size.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // The partial file is deleted so that the exists check does not skip the copy next
                // time and open a truncated database.
                dbFile.delete();
                throw new IllegalStateException("Cannot copy the database", e);
            }
        }
    }

    public void openDataBase() {
        // The handle is read-only because every query only selects. NO_LOCALIZED_COLLATORS skips
        // setting up the LOCALIZED collator.
        myDataBase = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    public void close() {
        // The null check lets close run even when openDataBase never did.
        if (myDataBase != null) {
            myDataBase.close();
        }
    }

    /** The questions of test series position, in order. */
    public ArrayList<Test> getAllQuestion(int position) {
        return questions("serie = ?", position);
    }

    /** The questions of marathon position, in order. */
    public ArrayList<Test> getAllQuestionM(int position) {
        return questions("marathon = ?", position);
    }

    /** The question whose ID is id, or null when there is none. */
    public Test getQuestion(int id) {
        ArrayList<Test> list = questions("ID = ?", id);
        // Only the first row is used. An unknown id gives an empty list, so the result is null.
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<FlagsSinge> getAllFlags(int category) {
        ArrayList<FlagsSinge> list = new ArrayList<>();
        try (Cursor c = myDataBase.rawQuery("SELECT cardId, description FROM flags WHERE category = ? ORDER BY ID",
                new String[]{String.valueOf(category)})) {
            while (c.moveToNext()) {
                // Column 0 is the card id, which names a drawable, and column 1 is its meaning. An
                // unknown category gives an empty list.
                list.add(new FlagsSinge(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    /**
     * where is spliced into the SQL and must hold exactly one ? that value fills. For example,
     * questions("serie = ?", 1) runs WHERE serie = ? ORDER BY ID with the argument "1".
     */
    private ArrayList<Test> questions(String where, int value) {
        ArrayList<Test> list = new ArrayList<>();
        try (Cursor c = myDataBase.rawQuery("SELECT ID, title, Q1, Q2, Q3, answer, IDimg FROM questions WHERE "
                + where + " ORDER BY ID", new String[]{String.valueOf(value)})) {
            while (c.moveToNext()) {
                // The column order in the SELECT fixes the order of the constructor arguments: ID,
                // title, the three options, the answer and the image name.
                list.add(new Test(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
            }
        }
        return list;
    }
}
