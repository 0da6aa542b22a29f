/*
 * Creates a new ScenePushHelper on each call.
 */
package com.valvavia.sly.android.helper

/**
 * [ScenePushHelper]工厂方法。
 */
object ScenePushHelperFactory : () -> ScenePushHelper {

    override fun invoke(): ScenePushHelper {
        return ScenePushHelper()
    }

}
