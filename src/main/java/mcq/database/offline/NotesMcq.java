/*
 * Read-only row value filled once through the constructor; the tests get lists of it from
 * getNotesMcqs and getBookmarks and check id, title and isMcq.
 */
package mcq.database.offline;

/**
 * One notes_mcq row: a notes item, or an MCQ item when isMcq is set.
 */
public class NotesMcq {
    private int id;
    private String title;
    private boolean isMcq;

    public NotesMcq(int id, String title, boolean isMcq) {
        this.id = id;
        this.title = title;
        this.isMcq = isMcq;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMcq() {
        return isMcq;
    }
}
