package com.valvavia.sly.android.fragment.home

import com.blankj.utilcode.util.AppUtils
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.http.HttpUtilV2

class PackageInfoRefreshAction(
    private val packageInfo: GamePackageInfo,
    private val that: MobileGameAreaFragment
) : Function0<Unit> {
    override fun invoke() {
        AppUtils.launchApp(packageInfo.pkgName)
        // Without a current hybrid, only the AppUtils.launchApp call runs and no request is made.
        that.currentHybrid?.let {
            HttpUtilV2.requestByGameId(
                that,
                it.id
            )
        }

    }
}
