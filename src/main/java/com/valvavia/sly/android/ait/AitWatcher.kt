/*
 * Keeps the mention blocks of an EditText aligned with its text as the user edits. Android calls
 * beforeTextChanged, onTextChanged and afterTextChanged in that order for each edit. The first two
 * record whether text shrank, where the change starts and how long it is, and the last one shifts
 * or removes blocks. Edits the watcher makes itself through its listener run with ignoreChanges
 * set, so they do not shift blocks a second time.
 */
package com.valvavia.sly.android.ait

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * @描述 @人观察者
 */
class AitWatcher(private val editText: EditText) : TextWatcher {
    val aitBlockManager by lazy {
        AitBlockManager()
    }
    private var changeStart = 0
    private var changeCount = 0
    private var changeBefore = 0
    private var deleting = false
    private var ignoreChanges = false
    var listener: AitListener? = null
    var trackBlocks = true

    fun insertMention(account: String, nickname: String, withSymbol: Boolean = false) {
        // The mention goes at the start of the current selection.
        insertMentionAt(account, nickname, editText.selectionStart, withSymbol)
    }

    /**
     * A deletion passes the removed length and an insertion passes the added length.
     */
    override fun afterTextChanged(s: Editable) {
        handleTextChange(
            s, changeStart, if (deleting) changeBefore else changeCount, deleting
        )
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        deleting = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        changeStart = start
        changeCount = count
        changeBefore = before
    }

    private fun handleTextChange(editable: Editable, start: Int, count: Int, deleting: Boolean) {
        if (ignoreChanges) {
            return
        }
        if (deleting) {
            val endPos = start + count
            // For a deletion, endPos is the end of the removed text in the old content, and
            // handleDeletion compares it with block ends.
            if (handleDeletion(endPos, count)) {
                return
            }
            aitBlockManager.shiftBlocksBack(endPos, count)
        } else if (count > 0 && editable.length >= start + count) {
            val newText = editable.subSequence(start, start + count).toString()
            // Typing exactly "@" shifts the blocks after it and notifies the listener.
            if (newText == "@") {
                aitBlockManager.shiftBlocksForward(start, count)
                listener?.onCancel()
            } else {
                // When trackBlocks is false, shifting is skipped for one change only, and tracking
                // then turns back on.
                if (trackBlocks) {
                    aitBlockManager.shiftBlocksForward(start, count)
                } else {
                    trackBlocks = true
                }
            }
        }
    }

    fun reset() {
        aitBlockManager.clear2()
        ignoreChanges = false
    }

    /**
     * A single-character delete that ends at a block's end removes the rest of that block. For
     * block 3..7 with the character at 6 deleted, endIndex 7 matches and removeLen is 4. The
     * listener then removes 3..5, and the later blocks move back by 4.
     */
    private fun handleDeletion(endIndex: Int, count: Int): Boolean {
        if (count != 1) {
            return false
        }
        val segment = aitBlockManager.findSegment(endIndex)
        if (segment != null) {
            val removeLen = endIndex - segment.start
            ignoreChanges = true
            listener?.onRangeChanged(segment.start, removeLen)
            ignoreChanges = false
            aitBlockManager.removeSegment(segment)
            aitBlockManager.shiftBlocksBack(segment.start, removeLen)
            return true
        }
        return false
    }

    private fun insertMentionAt(
        aitId: String, aitName: String, cursorPosition: Int, withSymbol: Boolean = false
    ) {
        val text = "$aitName "
        val textWithSymbol = if (withSymbol) "@$text" else text
        // Without the symbol, the "@" already typed at cursor-1 belongs to the block. For "hi @",
        // cursor 4 and name "bob", the block starts at 3 and spans 5 characters. That "@" has
        // already shifted the blocks after it, so only the inserted text shifts them here.
        val insertLen = textWithSymbol.length
        val insertPos = if (withSymbol) cursorPosition else cursorPosition - 1
        aitBlockManager.shiftBlocksForward(insertPos, insertLen)
        aitBlockManager.addBlock(aitId, text, insertPos)
        ignoreChanges = true
        listener?.onTextInserted(cursorPosition, textWithSymbol)
        ignoreChanges = false
    }
}
