/*
 * Renders a personal-card chat message from its attachment. bindMessage loads the avatar through
 * the shared Glide loader, shows the nickname and chooses a gender icon.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.api.PersonalCardAttachment
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewPersonalCardMsgBinding

class PersonalCardMsgView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the inflated children directly to this layout.
     */
    private val binding: ViewPersonalCardMsgBinding = ViewPersonalCardMsgBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The rounded white background is applied once, when the view is built.
        setBackgroundResource(R.drawable.shape_white_10)
    }


    fun bindMessage(message: IMMessage) {
        message.attachment.let {
            // Precondition: the attachment must be a PersonalCardAttachment, otherwise this cast
            // throws ClassCastException.
            it as PersonalCardAttachment
            val imageLoader = GlideImageLoader.instance
            imageLoader.load(context, it.avatar, binding.avatar)
            binding.nickName.text = it.nickName
            // A gender other than 1 or 2 clears the icon.
            if (it.gender == 1) {
                binding.genderIcon.setImageResource(R.drawable.ic_mark_men)
            } else if (it.gender == 2) {
                binding.genderIcon.setImageResource(R.drawable.ic_mark_women)
            } else {
                binding.genderIcon.setImageDrawable(null)
            }
        }
    }
}
