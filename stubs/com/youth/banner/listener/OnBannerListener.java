// Stand-in for the youth Banner's OnBannerListener: told of a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
