/*
 * Flips the checked state of the given view on each action click, then runs the runnable, so the
 * runnable always sees the new state.
 */
package com.valvavia.sly.android.activity

import android.view.View

import androidx.appcompat.widget.AppCompatCheckedTextView

import com.valvavia.sly.android.listener.ActionClickListener

class CheckedToggleListener(private val view: AppCompatCheckedTextView, private val runnable: Runnable) : ActionClickListener() {
    override fun onActionClick(v: View?) {
        view.isChecked = !view.isChecked
        runnable.run()
    }

}
