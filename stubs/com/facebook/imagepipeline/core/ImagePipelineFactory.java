// Stand-in for Fresco's ImagePipelineFactory.
package com.facebook.imagepipeline.core;

public class ImagePipelineFactory {
    private static final ImagePipelineFactory INSTANCE = new ImagePipelineFactory();
    private final ImagePipeline pipeline = new ImagePipeline();

    public static ImagePipelineFactory getInstance() {
        return INSTANCE;
    }

    public ImagePipeline getImagePipeline() {
        return pipeline;
    }
}
