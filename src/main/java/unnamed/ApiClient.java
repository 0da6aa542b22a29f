package unnamed;

import com.valvavia.iyoucloud.http.HttpUtils;

/**
 * The addresses of the backend's own web pages.
 */
public final class ApiClient {

    private ApiClient() {
    }

    /** The points shop page of the user (uid empty when nobody is signed in). */
    public static String buildShoppingUrl(Object page, String uid) {
        return HttpUtils.buildUrl("/sswb_h5_shop.html?uid=" + uid);
    }
}
