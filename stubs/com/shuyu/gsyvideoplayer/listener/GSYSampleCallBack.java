// Stand-in for GSYVideoPlayer's GSYSampleCallBack: a VideoAllCallBack that ignores every event; subclasses
// override the ones they want.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override public void onStartPrepared(String url, Object... objects) { }
    @Override public void onPrepared(String url, Object... objects) { }
    @Override public void onClickStartIcon(String url, Object... objects) { }
    @Override public void onClickStartError(String url, Object... objects) { }
    @Override public void onClickStop(String url, Object... objects) { }
    @Override public void onClickStopFullscreen(String url, Object... objects) { }
    @Override public void onClickResume(String url, Object... objects) { }
    @Override public void onClickResumeFullscreen(String url, Object... objects) { }
    @Override public void onClickSeekbar(String url, Object... objects) { }
    @Override public void onClickSeekbarFullscreen(String url, Object... objects) { }
    @Override public void onAutoComplete(String url, Object... objects) { }
    @Override public void onComplete(String url, Object... objects) { }
    @Override public void onEnterFullscreen(String url, Object... objects) { }
    @Override public void onQuitFullscreen(String url, Object... objects) { }
    @Override public void onQuitSmallWidget(String url, Object... objects) { }
    @Override public void onEnterSmallWidget(String url, Object... objects) { }
    @Override public void onTouchScreenSeekVolume(String url, Object... objects) { }
    @Override public void onTouchScreenSeekPosition(String url, Object... objects) { }
    @Override public void onTouchScreenSeekLight(String url, Object... objects) { }
    @Override public void onPlayError(String url, Object... objects) { }
    @Override public void onClickStartThumb(String url, Object... objects) { }
    @Override public void onClickBlank(String url, Object... objects) { }
    @Override public void onClickBlankFullscreen(String url, Object... objects) { }
}
