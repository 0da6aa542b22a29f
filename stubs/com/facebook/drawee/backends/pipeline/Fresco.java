// Stand-in for Fresco's entry point.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    static Context context;
    static ImagePipelineConfig config;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, ImagePipelineConfig config) {
        Fresco.context = context.getApplicationContext();
        Fresco.config = config;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
