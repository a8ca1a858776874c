/*
 * Exercises the DataBaseHelper singleton under Robolectric against the learn_and_teach database
 * copied on first use. Each test gets the shared instance through helper(), reads rows that ship
 * with that database, and some add rows with insert() to push past the helper's row caps. The
 * @After hook clears the static instance so the next test builds a new helper over its own data
 * folder. The expected titles, ids and texts are that database's contents, so changing its rows
 * means changing these numbers.
 */
package mcq.database.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // Each test has a new application and data folder, so the singleton is dropped after it.
    @After
    public void dropInstance() {
        // The string must match DataBaseHelper's static field name; a rename there makes every
        // test fail here.
        ReflectionHelpers.setStaticField(DataBaseHelper.class, "instance", null);
    }

    private DataBaseHelper helper() {
        return DataBaseHelper.getInstance(context);
    }

    /**
     * Fills only the given column, so other columns take their table defaults; for example,
     * insert("questions", "parent_id", "50", 11) adds eleven questions under parent 50.
     */
    private void insert(String table, String column, String parent, int rows) {
        SQLiteDatabase database = helper().getWritableDatabase();
        for (int i = 0; i < rows; i++) {
            ContentValues cv = new ContentValues();
            cv.put(column, parent);
            database.insert(table, null, cv);
        }
        database.close();
    }

    @Test
    public void firstUseCopiesTheAssetAndAnOpeningDatabaseIsKept() {
        // Saving a bookmark makes the helper open the database, which must leave the copied file
        // in the databases folder; a second helper after the drop still sees the bookmark, so the
        // existing file is reused.
        helper().saveBookmark(2, 0);
        assertTrue(context.getDatabasePath("learn_and_teach.db").exists());
        dropInstance();
        assertTrue(helper().checkInBookmarks(2));
    }

    @Test
    public void notesAndMcqsUnderAParent() {
        ArrayList<NotesMcq> items = helper().getNotesMcqs("1");
        assertEquals(2, items.size());
        assertEquals("Memory notes", items.get(0).getTitle());
        assertFalse(items.get(0).isMcq());
        assertEquals(3, items.get(1).getId());
        assertTrue(items.get(1).isMcq());
        // An unknown parent gives an empty list, not null.
        assertTrue(helper().getNotesMcqs("99").isEmpty());
    }

    @Test
    public void noteText() {
        assertTrue(helper().getNotesData("2").startsWith("RAM loses"));
        // A missing note gives an empty string, unlike getAnswer, whose value for a missing row is
        // null.
        assertEquals("", helper().getNotesData("99"));
    }

    @Test
    public void atMostTenQuestionsInRandomOrder() {
        assertEquals(2, helper().getQuestions("3").size());
        // Eleven rows under a new parent exceed the cap, so each call must return exactly ten.
        insert("questions", "parent_id", "50", 11);
        Set<Integer> firsts = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            ArrayList<IdValueData> questions = helper().getQuestions("50");
            assertEquals(10, questions.size());
            firsts.add(questions.get(0).getId());
        }
        // A shuffle showing the same first question in all twenty calls is unlikely, so more than
        // one distinct first id is taken as proof of random order.
        assertTrue(firsts.size() > 1);
    }

    @Test
    public void atMostFourOptions() {
        ArrayList<IdValueData> options = helper().getOptions("1");
        assertEquals(4, options.size());
        assertEquals("RAM", options.get(1).getValue());
        // Question 1 already has four options, so this makes five rows, yet the result stays at
        // four.
        insert("options", "question_id", "1", 1);
        assertEquals(4, helper().getOptions("1").size());
    }

    @Test
    public void answerWithExplanationNullExplanationAndNoRow() {
        IdValueData answer = helper().getAnswer("1");
        assertEquals(2, answer.getId());
        assertEquals("RAM is volatile memory.", answer.getValue());
        // Question 2's answer has a null explanation that comes back as an empty string, while an
        // id with no answer row gives the no-argument IdValueData, id 0 and a null value.
        assertEquals("", helper().getAnswer("2").getValue());
        assertEquals(6, helper().getAnswer("2").getId());
        assertNull(helper().getAnswer("99").getValue());
        assertEquals(0, helper().getAnswer("99").getId());
    }

    @Test
    public void bookmarksSavedCheckedListedAndRemoved() {
        assertTrue(helper().getBookmarks().isEmpty());
        helper().saveBookmark(3, 1);
        assertTrue(helper().checkInBookmarks(3));
        ArrayList<NotesMcq> bookmarks = helper().getBookmarks();
        assertEquals(1, bookmarks.size());
        assertEquals("Memory quiz", bookmarks.get(0).getTitle());
        assertTrue(bookmarks.get(0).isMcq());
        // Removal is checked both ways: the id check turns false and the list is empty again.
        helper().removeFromBookmark(3);
        assertFalse(helper().checkInBookmarks(3));
        assertTrue(helper().getBookmarks().isEmpty());
    }
}
