// Stand-in for Lottie's LottieComposition: the parsed animation JSON, read for its size and timeline.
package com.airbnb.lottie;

import android.graphics.Rect;
import org.json.JSONObject;

public class LottieComposition {
    final JSONObject json;
    private final Rect bounds;
    private final float startFrame, endFrame, frameRate;

    LottieComposition(JSONObject json) {
        this.json = json;
        bounds = new Rect(0, 0, json.optInt("w"), json.optInt("h"));
        startFrame = (float) json.optDouble("ip", 0);
        endFrame = (float) json.optDouble("op", 0);
        frameRate = (float) json.optDouble("fr", 30);
    }

    public Rect getBounds() {
        return bounds;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public float getDuration() {
        return (endFrame - startFrame) / frameRate * 1000;
    }
}
