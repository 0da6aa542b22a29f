/*
 * Takes screenshots of a SurfaceView or a Window into a new ARGB_8888 bitmap sized to the view and
 * hands it to a callback. On API 24 and up the pixels are copied with PixelCopy, and the overloads
 * that take a rect need API 26. The callback runs on the view's handler thread, and only when the
 * copy succeeds. Below API 24 no pixels are copied, and the blank bitmap is passed through
 * withAlpha instead.
 */
package app.resource

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.Window

internal class ScreenCapture {

    companion object ScreenCaptureHelper {

        /**
         * Returns a new bitmap with the source drawn first and a full-size rectangle painted over
         * it. Paint defaults to black, so the overlay is black at the given opacity, e.g. 0.8
         * gives alpha 204 of 255.
         */
        private fun withAlpha(bitmap: Bitmap, alphaValue: Float): Bitmap {
            // 创建同尺寸的新位图
            val result = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                bitmap.config
            )

            // 初始化画布
            val canvas = Canvas(result)
            val paint = Paint().apply {
                // 关键：将浮点透明度转为 0-255 范围
                this.alpha = (alphaValue * 255).toInt()
            }

            // 先绘制原图（完全不透明）
            canvas.drawBitmap(bitmap, 0F, 0F, null)

            // 在原图上绘制半透明矩形（覆盖整个画布）
            canvas.drawRect(
                0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat(),
                paint
            )

            return result
        }

        /**
         * Получаем изображение текущей поверхности
         */
        fun captureSurface(
            surfaceView: SurfaceView,
            rect: Rect? = null,
            callback: (Bitmap) -> Unit
        ) {
            // Uses the view's current size, so the view must be laid out; a width or height of 0
            // makes createBitmap throw.
            val bitmap =
                Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
            //将surfaceview内容复制到bitmap
            val listener = PixelCopy.OnPixelCopyFinishedListener {
                // On any other result the callback is never called.
                if (it == PixelCopy.SUCCESS) {
                    callback.invoke(bitmap)
                }
            }
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                    callback.invoke(withAlpha(bitmap, 0.8f))
                }

                // On API 24 and 25 PixelCopy exists but has no overload with a rect, so rect is
                // ignored and the whole surface is copied.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                    android.view.PixelCopy.request(
                        surfaceView,
                        bitmap,
                        listener,
                        surfaceView.handler
                    )
                }

                // A null rect copies the whole surface.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    android.view.PixelCopy.request(
                        surfaceView,
                        rect,
                        bitmap,
                        listener,
                        surfaceView.handler
                    )
                }
            }
        }

        /**
         * Прямо получаем изображение текущей страницы
         */
        fun captureWindow(
            window: Window,
            rect: Rect? = null,
            callback: (Bitmap) -> Unit
        ) {
            val bitmap = Bitmap.createBitmap(
                window.decorView.width,
                window.decorView.height,
                Bitmap.Config.ARGB_8888
            )
            // API 24 and 25 match no branch here, so the callback is not invoked on those
            // versions.
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                    callback.invoke(withAlpha(bitmap, 0.8f))
                }

                // The Window overload of PixelCopy needs API 26; a null rect copies the whole
                // window.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    android.view.PixelCopy.request(
                        window,
                        rect,
                        bitmap,
                        {
                            if (it == PixelCopy.SUCCESS) {
                                callback.invoke(bitmap)
                            }
                        },
                        window.decorView.handler
                    )
                }
            }
        }
    }
}
