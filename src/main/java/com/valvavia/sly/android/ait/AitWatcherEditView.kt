/*
 * Provides an edit field that tracks mentions through an AitWatcher created when the view is
 * attached to a window. The listener here carries out the watcher's requests by editing the view's
 * own text: it removes a deleted mention, inserts a chosen name and raises the trigger callback
 * when "@" is typed. Selection changes snap the caret out of mentions, and the tracked blocks can
 * be read back as AitUser objects or JSON.
 */
package com.valvavia.sly.android.ait

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.AitUser

/**
 * @描述 @人编辑框
 */
open class AitWatcherEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    var watcher: AitWatcher? = null
    var onAitTriggerListener: (() -> Unit)? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachWatcher()
    }


    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val entries = watcher?.aitBlockManager?.getBlockEntries()
        // Only a collapsed caret is moved, and only when mentions exist. setSelection calls back
        // into this method, but the snapped position is already an edge, so it stops there.
        if (!entries.isNullOrEmpty() && selStart == selEnd) {
            val newStart = watcher?.aitBlockManager?.snapCursor(selStart) ?: selStart
            if (selStart != newStart) {
                setCurrentSelection(newStart)
            }
        }
    }

    private fun setCurrentSelection(section: Int) {
        // Positions outside 0..length are ignored instead of being passed to setSelection.
        val editableText = editableText?.length ?: 0
        if (section >= 0 && section <= editableText) {
            setSelection(section)
        }
    }

    private fun attachWatcher() {
        val watcher = AitWatcher(this)
        watcher.listener = object : AitListener {
            override fun onRangeChanged(rangeStart: Int, rangeLen: Int) {
                val length = editableText?.length ?: 0
                // Removes rangeLen - 1 characters, since the keypress that triggered this already
                // deleted one. A range past the end of the text clears all of it.
                if (rangeStart >= 0 && (rangeStart + rangeLen - 1) <= length) {
                    editableText?.replace(rangeStart, rangeStart + rangeLen - 1, "")
                } else {
                    editableText?.clear()
                }
            }

            override fun onTextInserted(startPos: Int, content: String) {
                editableText?.insert(startPos, content)
                // Spans for every block are reapplied after the insert, and then the caret goes
                // after the inserted content.
                AitSpanUtils.applyBlockSpans(
                    this@AitWatcherEditView, watcher.aitBlockManager.getBlockList()
                )
                setCurrentSelection(startPos + content.length)
            }

            override fun onCancel() {
                onAitTriggerListener?.invoke()
            }
        }
        this.watcher = watcher
        addTextChangedListener(watcher)
    }

    fun onChooseCallback(userId: Long, name: String, withSymbol: Boolean = false) {
        watcher?.insertMention(userId.toString(), name, withSymbol)
    }

    /**
     * trackBlocks is set before setText so that the change setText makes does not shift the
     * existing blocks.
     */
    fun updateText(text: CharSequence, trackBlocks: Boolean = true) {
        watcher?.trackBlocks = trackBlocks
        setText(text)
    }

    /**
     * Builds one AitUser per block from the account and the block text, which includes "@" and the
     * trailing space. Returns null when there are no blocks.
     */
    fun getAitList(): String? {
        val entries = watcher?.aitBlockManager?.getBlockEntries()
        if (entries.isNullOrEmpty()) {
            return null
        }
        val list = mutableListOf<AitUser>()
        entries.forEach {
            val aitUser = AitUser(it.first, it.second.text)
            list.add(aitUser)
        }
        return GsonUtils.toJson(list, object : TypeToken<List<AitUser>>() {}.type)
    }

    fun getAitUserList(): List<AitUser>? {
        val entries = watcher?.aitBlockManager?.getBlockEntries()
        if (entries.isNullOrEmpty()) {
            return null
        }
        val list = mutableListOf<AitUser>()
        entries.forEach {
            val aitUser = AitUser(it.first, it.second.text)
            list.add(aitUser)
        }
        return list
    }

    fun resetWatcher() {
        watcher?.reset()
    }
}
