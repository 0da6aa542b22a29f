/*
 * Reports a successful photo share back to the web page by calling sharePhotoSuccess with the task
 * code.
 */
package com.valvavia.sly.android.fragment.home

import app.listener.ShareResultCallback

class SharePhotoCallback(map: Map<String, String?>, fragment: YsGameFragment) : ShareResultCallback {

    private val fragment: YsGameFragment
    private val map: Map<String, String?>

    init {
        this.fragment = fragment
        this.map = map
    }

    override fun onShareSuccess(channel: Int) {
        // A missing or null taskCode yields sharePhotoSuccess(''); the channel argument is not
        // used.
        val taskCode = map["taskCode"] ?: ""
        YsGameFragment.getAgentWebStatic(fragment)?.jsAccessEntrace?.quickCallJs("sharePhotoSuccess('${taskCode}')")
    }

}
