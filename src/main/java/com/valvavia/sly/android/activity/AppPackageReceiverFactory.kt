/*
 * Function object that builds a new AppPackageReceiver on every invocation.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.common.AppPackageReceiver

internal object AppPackageReceiverFactory : () -> AppPackageReceiver {
    override fun invoke(): AppPackageReceiver {
        return AppPackageReceiver()
    }
}
