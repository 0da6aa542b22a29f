// Stand-in for GSYVideoPlayer's GSYVideoManager under its shortened name b_2.
package com.shuyu.gsyvideoplayer;

public class b_2 extends GSYVideoManager {
}
