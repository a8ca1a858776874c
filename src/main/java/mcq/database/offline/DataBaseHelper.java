/*
 * Gives the app read and write access to an SQLite database that ships in the assets. On first
 * construction the asset file is copied byte for byte into the databases folder, and from then on
 * SQLiteOpenHelper opens that copy. Callers reach the one shared helper through getInstance. Each
 * query method opens the database, reads notes, questions, options, answers or bookmarks by a
 * string id, builds plain objects, then closes the cursor and the database so the next call
 * reopens it. Writes touch only the bookmarks table.
 */
package mcq.database.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Table names are joined into the SQL text, while ids are passed as ? arguments.
     */
    public static String TABLE_OPTIONS = "options";
    public static String TABLE_QUESTIONS = "questions";
    public static String TABLE_NOTES_MCQ = "notes_mcq";
    public static String TABLE_NOTES_DATA = "notes_data";
    public static String TABLE_MCQ_ANSWERS = "mcq_answers";
    public static String TABLE_BOOKMARKS = "bookmarks";
    private static DataBaseHelper instance;
    private static final String DB_NAME = "learn_and_teach.db";
    private static final int DB_VERSION = 1;

    private DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        Log.d("DataBaseHelper", "IS DB EXISTS? : " + isDataBaseExists(context));
        // The copy runs only when no openable database file exists, so rows written later, such as
        // bookmarks, stay in place. A failed copy is only printed, and the helper is still built.
        if (!isDataBaseExists(context)) {
            try {
                copyDataBase(context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The path that SQLiteOpenHelper opens: the app's databases folder, from
     * context.getDatabasePath.
     */
    private static String getDatabasePath(Context context, String dbName) {
        return context.getDatabasePath(dbName).getPath();
    }

    /**
     * The first call builds the helper from the application context, so the static field keeps no
     * activity alive; later calls return the same helper and ignore their argument.
     */
    public static DataBaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    // Copies the bundled database from the assets into the app's databases folder
    private void copyDataBase(Context context) throws IOException {
        // Both streams are closed on every path, an I/O error included.
        try (InputStream dbInputStream = context.getAssets().open(DB_NAME)) {
            String outFileName = getDatabasePath(context, DB_NAME);
            // mkdirs creates the databases folder and any folder above it that is missing.
            File file = new File(outFileName).getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
            try (OutputStream dbOutputStream = new FileOutputStream(outFileName)) {
                // Copies in 1024-byte chunks: a 2500-byte asset goes as 1024, 1024 and 452 bytes,
                // and read returns -1 at the end, which stops the loop.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = dbInputStream.read(buffer)) > 0) {
                    dbOutputStream.write(buffer, 0, length);
                }
                dbOutputStream.flush();
            }
        }
        System.out.println(DB_NAME + " copied");
    }

    private boolean isDataBaseExists(Context context) {
        SQLiteDatabase checkDb = null;
        try {
            String path = getDatabasePath(context, DB_NAME);
            // Throws SQLiteException when the file is missing or unreadable, leaving checkDb null;
            // on success the handle is closed at once and only its non-null value counts.
            checkDb = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            checkDb.close();
        } catch (SQLiteException e) {
            System.out.println(DB_NAME + " does not exists");
        }
        return checkDb != null;
    }

    /**
     * Type 1 marks an MCQ set and any other value a note. With no matching row, moveToFirst fails,
     * the first column read throws, the catch swallows it, and an empty list is returned.
     */
    public ArrayList<NotesMcq> getNotesMcqs(String parentId) {
        ArrayList<NotesMcq> notesMcqs = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor c = database.rawQuery("select * from " + TABLE_NOTES_MCQ + " where parent_id=?", new String[]{parentId});
        try {
            c.moveToFirst();
            do {
                boolean isMcq = (c.getInt(c.getColumnIndex("type")) == 1);
                notesMcqs.add(new NotesMcq((int) c.getLong(c.getColumnIndex("id")),
                        c.getString(c.getColumnIndex("title")), isMcq));
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        database.close();
        return notesMcqs;
    }

    /**
     * Returns the first matching row's data, or an empty string when none matches, because the
     * failed read is caught and data keeps its first value.
     */
    public String getNotesData(String parentId) {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor c = database.rawQuery("select data from " + TABLE_NOTES_DATA + " where parent_id=?", new String[]{parentId});
        String data = "";
        try {
            c.moveToFirst();
            data = c.getString(c.getColumnIndex("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        database.close();
        return data;
    }

    /**
     * Up to 10 questions in random order, so two calls for the same parent can return different
     * sets; a parent with none gives an empty list.
     */
    public ArrayList<IdValueData> getQuestions(String parentId) {
        ArrayList<IdValueData> questions = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor c = database.rawQuery("select * from " + TABLE_QUESTIONS + " where parent_id=? order by random() limit 10", new String[]{parentId});
        try {
            c.moveToFirst();
            do {
                questions.add(new IdValueData((int) c.getLong(c.getColumnIndex("id")),
                        c.getString(c.getColumnIndex("question"))));
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        database.close();
        return questions;
    }

    /**
     * At most four options, in whatever order SQLite returns them, since the query has no order
     * by.
     */
    public ArrayList<IdValueData> getOptions(String questionId) {
        ArrayList<IdValueData> options = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor c = database.rawQuery("select * from " + TABLE_OPTIONS + " where question_id=? " +
                "limit 4", new String[]{questionId});
        try {
            c.moveToFirst();
            do {
                options.add(new IdValueData((int) c.getLong(c.getColumnIndex("id")),
                        c.getString(c.getColumnIndex("option"))));
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        database.close();
        return options;
    }

    /**
     * The id is the row's option_id and the value its explanation, with null turned into an empty
     * string. With no row, the no-argument IdValueData made first is returned.
     */
    public IdValueData getAnswer(String questionId) {
        IdValueData idValueData = new IdValueData();
        SQLiteDatabase database = this.getReadableDatabase();
        Log.d("log", "QUESTION ID : " + questionId);
        Cursor c = database.rawQuery("select * from " + TABLE_MCQ_ANSWERS + " where " +
                "question_id=?", new String[]{questionId});
        try {
            c.moveToFirst();
            String explanation = c.getString(c.getColumnIndex("explanation"));
            if (explanation == null) explanation = "";
            idValueData = new IdValueData((int) c.getLong(c.getColumnIndex("option_id")),
                    explanation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        database.close();
        return idValueData;
    }

    /**
     * For each bookmark, looks up the notes_mcq row whose id equals its parent_id; isMcq comes
     * from that row, not the bookmark's type. An exception at any row ends the loop and returns
     * the entries built so far.
     */
    public ArrayList<NotesMcq> getBookmarks() {
        ArrayList<NotesMcq> notesMcqs = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor c1 = database.rawQuery("select * from " + TABLE_BOOKMARKS, null);
        try {
            c1.moveToFirst();
            do {
                Cursor c2 = database.rawQuery("select * from " + TABLE_NOTES_MCQ + " where id=?",
                        new String[]{c1.getString(c1.getColumnIndex("parent_id"))});
                c2.moveToFirst();
                boolean isMcq = (c2.getInt(c2.getColumnIndex("type")) == 1);
                notesMcqs.add(new NotesMcq((int) c2.getLong(c2.getColumnIndex("id")),
                        c2.getString(c2.getColumnIndex("title")), isMcq));
                c2.close();
            } while (c1.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        c1.close();
        database.close();
        return notesMcqs;
    }

    /**
     * Inserts without checking for an existing row, so two calls for one parentId store two rows.
     */
    public void saveBookmark(int parentId, int type) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("parent_id", parentId);
        cv.put("type", type);
        database.insert(TABLE_BOOKMARKS, null, cv);
        database.close();
    }

    /**
     * Deletes every row with this parent_id, duplicates included.
     */
    public void removeFromBookmark(int parentId) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_BOOKMARKS, "parent_id=?", new
                String[]{Integer.toString(parentId)});
        database.close();
    }

    /**
     * True when at least one bookmark row has this parent_id; only the row count is read.
     */
    public Boolean checkInBookmarks(int parentId) {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from " + TABLE_BOOKMARKS + " where " +
                        "parent_id=?",
                new String[]{Integer.toString(parentId)});
        boolean doesExist = false;
        if (cursor != null) {
            if (cursor.getCount() > 0)
                doesExist = true;
        }
        if (cursor != null)
            cursor.close();
        database.close();
        return doesExist;
    }

    /**
     * Empty because tables and rows come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    /**
     * Empty, so a higher DB_VERSION changes nothing in the stored tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
