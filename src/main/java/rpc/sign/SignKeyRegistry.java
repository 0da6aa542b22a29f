package rpc.sign;

import java.util.HashSet;

public class SignKeyRegistry {
    /**
     * This set is shared by every caller. Adding a duplicate or removing an absent key leaves it
     * unchanged.
     */
    public static HashSet<String> keys = new HashSet<>();

    public static void addKey(String key) {
        keys.add(key);
    }

    public static boolean containsKey(String key) {
        return keys.contains(key);
    }

    public static void removeKey(String key) {
        keys.remove(key);
    }
}
