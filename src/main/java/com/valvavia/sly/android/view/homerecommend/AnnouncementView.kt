/*
 * Shows notices as one scrolling line of text; the view stays hidden until notices arrive and can
 * be hidden again with its close button.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.bean.MessageNoticesBean
import com.valvavia.sly.android.databinding.AnnouncementViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.VbFrameLayout

class AnnouncementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<AnnouncementViewBinding>(context, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): AnnouncementViewBinding =
        AnnouncementViewBinding.inflate(inflater, parent, attachToRoot)

    fun showNotices(response: ResponseItem<MutableList<MessageNoticesBean>>?) {
        // Only a non-null empty list hides the view; a null response or null data still shows it,
        // with empty text.
        if (response?.data?.isEmpty()==true) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        removePlaceHolder()
        var contents: String = ""
        // Example: notices "A" and "B" become "A" plus ten spaces followed by "B" plus ten spaces.
        response?.data?.forEach {
            // 为了多条消息显示看起来有空隙
            contents += it.content + "          "
        }
        viewBinding?.ivAnnouncementText?.text = contents
        // Selecting the text view starts its marquee scrolling if its layout enables marquee
        // ellipsizing.
        viewBinding?.ivAnnouncementText?.isSelected = true
    }

    override fun initData() {
        visibility = GONE
        // Closing only hides this view; a later showNotices call makes it visible again.
        viewBinding?.ivAnnouncementClose?.setOnClickListener { visibility = GONE }
        loadNotices()
    }

    fun loadNotices() {
        HttpUtil.requestNoticeList(this)
    }

}
