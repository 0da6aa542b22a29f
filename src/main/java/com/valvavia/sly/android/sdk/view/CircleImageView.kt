package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet

/** The round image view of the game SDK's layouts: the circle-cropped image view under the SDK's name. */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : de.hdodenhof.circleimageview.CircleImageView(context, attrs, defStyle)
