package unnamed;

/** Told which permissions a request got (or was refused). */
public interface PermissionAction<T> {
    void onAction(T data);
}
