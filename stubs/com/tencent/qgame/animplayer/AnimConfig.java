// Stand-in for VAP's AnimConfig: the video's size, frame rate and frame count.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width, height, fps = 30, totalFrames;
    /** size of the video frames (the same as width and height for a plain video) */
    public int videoWidth, videoHeight;
}
