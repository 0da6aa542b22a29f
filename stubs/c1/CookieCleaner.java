// Stands in for the mPaaS transport's switch of the vendor link-acceleration kit: off (plainest form: a
// stored flag the app may set).
package c1;

public class CookieCleaner {
    public static volatile boolean linkTurboEnabled;

    public static boolean isCookieSupported() {
        return linkTurboEnabled;
    }
}
