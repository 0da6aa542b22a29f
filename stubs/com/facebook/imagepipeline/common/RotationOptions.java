// Stand-in for Fresco's RotationOptions (the stand-in decodes without rotating).
package com.facebook.imagepipeline.common;

public class RotationOptions {
    private static final RotationOptions AUTO_AT_RENDER = new RotationOptions();

    public static RotationOptions autoRotateAtRenderTime() {
        return AUTO_AT_RENDER;
    }
}
