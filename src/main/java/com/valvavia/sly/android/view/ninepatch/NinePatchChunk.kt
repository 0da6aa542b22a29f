package com.valvavia.sly.android.view.ninepatch

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The nine-patch chunk of a raw .9.png bitmap (one not compiled by aapt): black pixels on the
 * 1-px border mark the stretchable areas (top and left) and the content padding (bottom and
 * right). [toBytes] gives the chunk in the serialized form NinePatchDrawable takes; divs and
 * padding are in the coordinates of the bitmap without its border.
 */
class NinePatchChunk private constructor(
    private val xDivs: List<Pair<Int, Int>>,
    private val yDivs: List<Pair<Int, Int>>,
    val padding: Rect,
    private val width: Int,
    private val height: Int
) {

    fun toBytes(): ByteArray {
        val colors = regions(xDivs, width) * regions(yDivs, height)
        val buffer = ByteBuffer.allocate(32 + (xDivs.size + yDivs.size) * 8 + colors * 4)
            .order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put((xDivs.size * 2).toByte())
        buffer.put((yDivs.size * 2).toByte())
        buffer.put(colors.toByte())
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(padding.left)
        buffer.putInt(padding.right)
        buffer.putInt(padding.top)
        buffer.putInt(padding.bottom)
        buffer.putInt(0)
        (xDivs + yDivs).forEach {
            buffer.putInt(it.first)
            buffer.putInt(it.second)
        }
        repeat(colors) { buffer.putInt(NO_COLOR) }
        return buffer.array()
    }

    companion object {
        private const val NO_COLOR = 0x00000001

        /** Whether [bitmap] carries a nine-patch border: clear corners, border pixels only black or clear, black on top and left. */
        @JvmStatic
        fun isRawNinePatchBitmap(bitmap: Bitmap?): Boolean {
            if (bitmap == null || bitmap.width < 3 || bitmap.height < 3) return false
            val w = bitmap.width
            val h = bitmap.height
            if (!isClear(bitmap.getPixel(0, 0)) || !isClear(bitmap.getPixel(w - 1, 0)) ||
                !isClear(bitmap.getPixel(0, h - 1)) || !isClear(bitmap.getPixel(w - 1, h - 1))
            ) return false
            val top = IntArray(w - 2) { bitmap.getPixel(it + 1, 0) }
            val bottom = IntArray(w - 2) { bitmap.getPixel(it + 1, h - 1) }
            val left = IntArray(h - 2) { bitmap.getPixel(0, it + 1) }
            val right = IntArray(h - 2) { bitmap.getPixel(w - 1, it + 1) }
            if (listOf(top, bottom, left, right).any { line -> line.any { !isClear(it) && it != Color.BLACK } }) return false
            return top.any { it == Color.BLACK } && left.any { it == Color.BLACK }
        }

        /** Reads the chunk of a raw nine-patch [bitmap] (see [isRawNinePatchBitmap]). */
        @JvmStatic
        fun parse(bitmap: Bitmap): NinePatchChunk {
            val w = bitmap.width - 2
            val h = bitmap.height - 2
            val xDivs = blackRuns(IntArray(w) { bitmap.getPixel(it + 1, 0) })
            val yDivs = blackRuns(IntArray(h) { bitmap.getPixel(0, it + 1) })
            val padX = blackRuns(IntArray(w) { bitmap.getPixel(it + 1, bitmap.height - 1) })
            val padY = blackRuns(IntArray(h) { bitmap.getPixel(bitmap.width - 1, it + 1) })
            val padding = Rect(
                padX.firstOrNull()?.first ?: 0,
                padY.firstOrNull()?.first ?: 0,
                padX.lastOrNull()?.let { w - it.second } ?: 0,
                padY.lastOrNull()?.let { h - it.second } ?: 0
            )
            return NinePatchChunk(xDivs, yDivs, padding, w, h)
        }

        private fun isClear(pixel: Int) = Color.alpha(pixel) == 0

        /** The runs of black pixels in [line], each as (start, end exclusive). */
        private fun blackRuns(line: IntArray): List<Pair<Int, Int>> {
            val runs = ArrayList<Pair<Int, Int>>()
            var start = -1
            for (i in line.indices) {
                val black = line[i] == Color.BLACK
                if (black && start < 0) start = i
                if (!black && start >= 0) {
                    runs.add(start to i)
                    start = -1
                }
            }
            if (start >= 0) runs.add(start to line.size)
            return runs
        }

        /** How many pieces [divs] cut a side of [size] pixels into. */
        private fun regions(divs: List<Pair<Int, Int>>, size: Int): Int {
            val cuts = sortedSetOf(0, size)
            divs.forEach { cuts.add(it.first); cuts.add(it.second) }
            return cuts.size - 1
        }
    }
}
