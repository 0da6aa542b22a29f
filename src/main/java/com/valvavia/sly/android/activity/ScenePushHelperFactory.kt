/*
 * Function object that returns a new ScenePushHelper each time it is invoked.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.helper.ScenePushHelper

internal object ScenePushHelperFactory : () -> ScenePushHelper {
    override fun invoke(): ScenePushHelper {
        return ScenePushHelper()
    }
}
