package unnamed;

/**
 * The answer of a version check: the app reads the server's text into an UpdateInfo (null: no
 * update), or is told that the check failed or found nothing.
 */
public abstract class UpdateCallback {

    public UpdateInfo onRequestVersionSuccess(UpdateTask updateTask, String result) {
        return null;
    }

    public void onRequestVersionFailure(String errorMessage) {
    }

    public void onNoUpdate() {
    }

    public void onUpdateError(int retCode, String errMsg) {
    }
}
