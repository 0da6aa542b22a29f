// Stand-in for Fresco's ResizeOptions: the size to decode at.
package com.facebook.imagepipeline.common;

public class ResizeOptions {
    public final int width, height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
