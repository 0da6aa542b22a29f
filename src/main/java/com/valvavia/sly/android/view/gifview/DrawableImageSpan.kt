/*
 * Wraps a drawable in an ImageSpan and keeps that same drawable in a public field, so getDrawable
 * returns exactly the instance passed in.
 */
package com.valvavia.sly.android.view.gifview

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class DrawableImageSpan : ImageSpan {
    //是动图的话，持有对应的drawable并传递给控件
    @JvmField
    val spanDrawable: Drawable

    constructor(d: Drawable) : super(d) {
        spanDrawable = d
    }

    constructor(d: Drawable, verticalAlignment: Int) : super(d, verticalAlignment) {
        spanDrawable = d
    }

    override fun getDrawable(): Drawable = spanDrawable
}
