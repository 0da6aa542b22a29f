package unnamed;

/** Told of an error of the update manager. */
public interface UpdateErrorListener {
    void onError(Exception e);
}
