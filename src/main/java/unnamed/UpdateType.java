package unnamed;

/** What a check asks: whether there is an update. */
public enum UpdateType {
    checkupdate
}
