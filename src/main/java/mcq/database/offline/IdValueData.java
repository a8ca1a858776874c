/*
 * Read-only pair filled once through the constructor; the tests read question ids, option texts
 * and an answer's option id with its explanation from it.
 */
package mcq.database.offline;

/**
 * An id with one text value: a question, an option, or an answer's option id with its explanation.
 * The no-argument form holds id 0 and no value.
 */
public class IdValueData {
    private int id;
    private String value;

    public IdValueData() {
    }

    public IdValueData(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
