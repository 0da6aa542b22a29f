package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The session records of this run (tokens and users as they were received), newest last. */
public final class SessionStore {

    private static final SessionStore INSTANCE = new SessionStore();
    private final List<String> records = new ArrayList<>();

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String value) {
        records.add(value);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
