package unnamed;

import okhttp3.OkHttpClient;

/** The HTTP client of the version checks. */
public final class HttpClientManager {

    private static final HttpClientManager INSTANCE = new HttpClientManager();
    final OkHttpClient client = new OkHttpClient();

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public HttpRequest newRequest() {
        return new HttpRequest(client);
    }
}
