// Stand-in for Glide's DiskCacheStrategy under its shortened name h_2.
package com.bumptech.glide.load.engine;

public class h_2 extends DiskCacheStrategy {
    private h_2() {
        super(true);
    }
}
