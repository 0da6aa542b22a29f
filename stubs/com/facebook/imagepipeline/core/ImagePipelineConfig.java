// Stand-in for Fresco's ImagePipelineConfig: the bitmap config still images are decoded with.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

public class ImagePipelineConfig {
    public final Bitmap.Config bitmapsConfig;

    private ImagePipelineConfig(Builder builder) {
        bitmapsConfig = builder.bitmapsConfig;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private Bitmap.Config bitmapsConfig = Bitmap.Config.ARGB_8888;

        public Builder setBitmapsConfig(Bitmap.Config config) {
            bitmapsConfig = config;
            return this;
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
