package com.valvavia.sly.android.fragment.home

import com.blankj.utilcode.util.d_2
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.http.HttpUtilV2

class PackageInfoRefreshAction(
    private val packageInfo: GamePackageInfo,
    private val that: MobileGameAreaFragment
) : Function0<Unit> {
    override fun invoke() {
        d_2.R(packageInfo.pkgName)
        // Without a current hybrid, only the d_2.R call runs and no request is made.
        that.currentHybrid?.let {
            HttpUtilV2.requestByGameId(
                that,
                it.id
            )
        }

    }
}
