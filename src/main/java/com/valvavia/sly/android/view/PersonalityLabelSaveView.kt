/*
 * Enables or disables this text view from PersonalityLabelSaveEvent messages on the default
 * EventBus. It is registered only while the view is attached to a window.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PersonalityLabelSaveEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class PersonalityLabelSaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is PersonalityLabelSaveEvent) {
            // A null or false enable flag disables the view.
            isEnabled = messageEvent.enable == true
        }
    }
}
