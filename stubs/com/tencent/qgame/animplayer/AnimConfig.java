// Stand-in for VAP's AnimConfig: the video's size, frame rate and frame count.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width, height, fps = 30, totalFrames;
}
