// Stand-in for SVGAPlayer's SVGAParser: reads SVGA data on a worker thread and reports on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private void finish(ParseCompletion callback, SVGAVideoEntity video) {
        main.post(() -> {
            if (video != null) callback.onComplete(video);
            else callback.onError();
        });
    }

    public void decodeFromInputStream(InputStream in, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity video = null;
            try {
                video = SVGAVideoEntity.parse(SVGAVideoEntity.readAll(in));
            } catch (Exception e) {
                android.util.Log.e("SVGAParser", "decode " + cacheKey, e);
            } finally {
                if (closeInputStream) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            finish(callback, video);
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity video = null;
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) video = SVGAVideoEntity.parse(response.body().bytes());
            } catch (Exception e) {
                android.util.Log.e("SVGAParser", "decode " + url, e);
            }
            finish(callback, video);
        });
    }
}
