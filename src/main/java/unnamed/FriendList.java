package unnamed;

/**
 * The share screen's friend list: a friend shown in it.
 */
public final class FriendList {

    private FriendList() {
    }

    public static class Friend {
        public String name;
        public String iconUrl;
        public boolean checked;
    }
}
