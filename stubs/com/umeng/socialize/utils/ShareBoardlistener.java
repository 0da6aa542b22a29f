// Stand-in for the Umeng share SDK: neither WeChat nor QQ is installed on this device, so a share or sign-in answers "not installed".
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
