// Stand-in for the Umeng share SDK: neither WeChat nor QQ is installed on this device, so a share or sign-in answers "not installed".
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/** The share board is a plain list dialog of the platforms and the added buttons. */
public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private Object media;
    private SHARE_MEDIA platform;
    private ShareBoardlistener boardListener;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        board.removeIf(p -> p.mPlatform != null);
        List<SnsPlatform> list = new ArrayList<>();
        for (SHARE_MEDIA m : platforms) {
            SnsPlatform p = new SnsPlatform();
            p.mPlatform = m;
            p.mShowWord = m.getShowWord();
            p.mKeyword = m.name();
            list.add(p);
        }
        board.addAll(0, list);
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform p = new SnsPlatform();
        p.mShowWord = showWord;
        p.mKeyword = keyword;
        p.mIcon = icon;
        p.mGrayIcon = grayIcon;
        board.add(p);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** The chosen platform app is needed: without it the callback gets an error. */
    public void share() {
        if (callback == null || platform == null) return;
        callback.onStart(platform);
        if (!UMShareAPI.installed(activity, platform)) {
            callback.onError(platform, new IllegalStateException(platform.getShowWord() + " not installed"));
        } else {
            callback.onCancel(platform);
        }
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[board.size()];
        for (int i = 0; i < names.length; i++) names[i] = board.get(i).mShowWord;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(names, (d, which) -> {
            SnsPlatform p = board.get(which);
            if (boardListener != null) {
                boardListener.onclick(p, p.mPlatform);
            } else if (p.mPlatform != null) {
                setPlatform(p.mPlatform).share();
            }
        });
        if (config.titleText != null) builder.setTitle(config.titleText);
        if (config.cancelVisible) builder.setNegativeButton(config.cancelText, null);
        if (config.dismissListener != null) builder.setOnDismissListener(d -> config.dismissListener.onDismiss());
        builder.show();
    }
}
