/*
 * Stores the mentions in an edit field as account-and-block pairs in insertion order, and keeps
 * their ranges in step with edits. Callers shift ranges on insert or delete, find a block by its
 * end, snap the caret out of a block and read the blocks back.
 */
package com.valvavia.sly.android.ait

class AitBlockManager {
    private val aitBlocks by lazy {
        mutableListOf<Pair<String, AitBlock>>()
    }

    fun addBlock(account: String, nickname: String, startPos: Int) {
        val block = AitBlock(nickname, startPos)
        val pair = account to block
        aitBlocks.add(pair)
    }

    /**
     * Ranges are compared by identity, since Range has no equals. Only the very object returned by
     * findSegment removes a block, and only the first match is removed.
     */
    fun removeSegment(segment: AitBlock.Range) {
        val iterator = aitBlocks.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().second.range == segment) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * Only the inclusive end index matches, so a position inside a block or at its start finds
     * nothing.
     */
    fun findSegment(position: Int): AitBlock.Range? {
        for ((_, block) in aitBlocks) {
            if (block.range.end == position) {
                return block.range
            }
        }
        return null
    }

    fun getBlockList(): List<AitBlock> {
        return aitBlocks.map { it.second }
    }

    /**
     * Moves a caret that sits strictly inside a block to the nearer edge. For a block 3..7, mid is
     * 2, so 5 snaps to 3 and 6 snaps to 7, while 3 and 7 stay where they are.
     */
    fun snapCursor(position: Int):Int{
        var result = position
        for ((_, block) in aitBlocks) {
            if (result <= block.range.start || result >= block.range.end) continue
             val mid = (block.range.end - block.range.start) / 2F
            result = if (result <= block.range.start + mid) {
                block.range.start
            } else {
                block.range.end
            }
            break
        }
        return result
    }

    fun shiftBlocksBack(startPos: Int, offset: Int) {
        aitBlocks.forEach { (_, block) ->
            if (startPos <= block.range.start) {
                block.range.start = block.range.start - offset
                block.range.end = block.range.end - offset
            }
        }
    }

    fun shiftBlocksForward(startPos: Int, offset: Int) {
        aitBlocks.forEach { (_, block) ->
            if (startPos <= block.range.start) {
                block.range.start = block.range.start + offset
                block.range.end = block.range.end + offset
            }
        }
    }

    fun clear2(){
        aitBlocks.clear()
    }

    /**
     * Returns the backing list itself, so later edits show through it.
     */
    fun getBlockEntries(): List<Pair<String, AitBlock>> {
        return aitBlocks
    }
}
