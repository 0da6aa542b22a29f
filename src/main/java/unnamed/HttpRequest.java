package unnamed;

import okhttp3.OkHttpClient;

/** A version-check request: its URL, then request() gives the task that runs it. */
public class HttpRequest {

    private final OkHttpClient client;
    private String url;

    HttpRequest(OkHttpClient client) {
        this.client = client;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateTask request(UpdateCallback callback) {
        return new UpdateTask(client, url, callback);
    }
}
