// Stand-in for Lottie's LottieCompositionFactory: reads the animation
// JSON from assets, a raw resource or the first .json entry of a zip.
package com.airbnb.lottie;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONObject;

public class LottieCompositionFactory {
    private static LottieResult<LottieComposition> parse(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = stream.read(buf)) > 0) out.write(buf, 0, n);
            return new LottieResult<>(new LottieComposition(new JSONObject(out.toString("UTF-8"))), null);
        } catch (Exception e) {
            return new LottieResult<>(null, e);
        }
    }

    public static LottieResult<LottieComposition> fromAssetSync(Context context, String fileName) {
        try {
            return parse(context.getAssets().open(fileName));
        } catch (IOException e) {
            return new LottieResult<>(null, e);
        }
    }

    public static LottieResult<LottieComposition> fromRawResSync(Context context, int rawRes) {
        try {
            return parse(context.getResources().openRawResource(rawRes));
        } catch (Exception e) {
            return new LottieResult<>(null, e);
        }
    }

    public static LottieResult<LottieComposition> fromZipStreamSync(ZipInputStream in, String cacheKey) {
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.getName().endsWith(".json")) return parse(in);
            }
            in.close();
            return new LottieResult<>(null, new IllegalArgumentException("No .json in zip " + cacheKey));
        } catch (IOException e) {
            return new LottieResult<>(null, e);
        }
    }

    public static LottieTask<LottieComposition> fromZipStream(ZipInputStream in, String cacheKey) {
        return new LottieTask<>(() -> fromZipStreamSync(in, cacheKey));
    }
}
