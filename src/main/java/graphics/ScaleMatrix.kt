/*
 * Computes the translation and scale that place an image of a given size inside a view according
 * to an ImageView.ScaleType. applyScaleType resets every field and then fills in the ones the
 * chosen type needs; callers read the public fields afterwards. scale is the single factor picked
 * for the type, and scaledByWidth tells whether that factor came from the width ratio. The fields
 * keep their values between calls, and reset returns them to no shift and scale 1.
 */
package graphics

import android.widget.ImageView

class ScaleMatrix {
    var translateX = 0f
    var translateY = 0f
    var scaleX = 1f
    var scaleY = 1f
    var scale = 1f
    var scaledByWidth = false



    /**
     * If any size is zero, the method returns before reset, so the previous result stays untouched
     * and no division by a zero image size happens.
     */
    fun applyScaleType(
        viewWidth: Float, viewHeight: Float,
        imageWidth: Float, imageHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        if (viewWidth == 0f || viewHeight == 0f || imageWidth == 0f || imageHeight == 0f) {
            return
        }
        reset()
        // dx and dy centre the unscaled image; they are negative when the image is larger than the
        // view.
        val dx = (viewWidth - imageWidth) / 2
        val dy = (viewHeight - imageHeight) / 2

        // The aspect ratios decide which axis limits the scale: an image relatively wider than the
        // view is bounded by width when fitting and by height when cropping.
        val imageRatio = imageWidth / imageHeight
        val viewRatio = viewWidth / viewHeight

        val scaleYF = viewHeight / imageHeight
        val scaleXF = viewWidth / imageWidth

        when (scaleType) {
            ImageView.ScaleType.CENTER -> {

                translateX = dx
                translateY = dy

            }
            ImageView.ScaleType.CENTER_CROP -> {
                //填充整个view，但可能不完整显示图片
                if (imageRatio > viewRatio) {
                    scaledByWidth = false
                    scale = scaleYF
                    scaleX = scale
                    scaleY = scale
                    translateX = (viewWidth - imageWidth * scale) / 2.0f
                } else {
                    scale = scaleXF
                    scaledByWidth = true
                    scaleX = scale
                    scaleY = scale
                    translateY = (viewHeight - imageHeight * scale) / 2.0f
                }

            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                //按比例缩放图片，以使图片的长和宽都等于或小于视图的相应维度
                if(imageWidth< viewWidth && imageHeight<viewHeight){
                    translateX =dx
                    translateY =dy
                }else if(imageRatio>viewRatio){
                    scaledByWidth =true
                    scale =scaleXF
                    scaleX =scale
                    scaleY =scale
                    translateY =(viewHeight-imageHeight*scale)/2.0f
                }else{
                    scaledByWidth =false
                    scale =scaleYF
                    scaleX =scale
                    scaleY =scale
                    translateX =(viewWidth - imageWidth * scale) / 2.0f
                }
            }
            ImageView.ScaleType.FIT_CENTER -> {
                //整张图片完整的显示
                if (imageRatio > viewRatio) {
                    scaledByWidth = true
                    scale = scaleXF
                    scaleX = scale
                    scaleY = scale
                    translateY = (viewHeight - imageHeight * scale) / 2.0f
                } else {
                    scaledByWidth = false
                    scale = scaleYF
                    scaleX = scale
                    scaleY = scale
                    translateX = (viewWidth - imageWidth * scale) / 2.0f
                }
            }
            ImageView.ScaleType.FIT_END -> {

                //按比例缩放，完整显示图片，靠右下对齐
                if (imageRatio > viewRatio) {
                    scaledByWidth = true
                    scale = scaleXF
                    scaleX = scale
                    scaleY = scale
                    translateY = viewHeight - imageHeight * scale
                } else {
                    scaledByWidth = false
                    scale = scaleYF
                    scaleX = scale
                    scaleY = scale
                    translateX = viewWidth - imageWidth * scale
                }

            }
            ImageView.ScaleType.FIT_START -> {
                //按比例缩放，完整显示图片，靠左上对齐
                if (imageRatio > viewRatio) {

                    scaledByWidth = true
                    scale = scaleXF;
                    scaleX = scale
                    scaleY = scale

                } else {

                    scale = scaleYF
                    scaledByWidth = false
                    scaleX = scale
                    scaleY = scale

                }
            }
            // Each axis gets its own factor, so the aspect ratio is not kept; scale records the
            // larger factor, and scaledByWidth tells whether that was the width factor.
            ImageView.ScaleType.FIT_XY -> {
                //拉伸图片填充整个视图的短边和长边
                scale = Math.max(scaleXF, scaleYF)
                scaledByWidth = scaleXF > scaleYF
                scaleX = scaleXF
                scaleY = scaleYF
            }
            else -> {
                // The remaining type, MATRIX, is scaled by width alone with no translation.
                scale = scaleXF
                scaleX = scale
                scaleY = scale
                scaledByWidth = true
            }
        }
    }

    /**
     * applyScaleType calls this first, so each branch only has to set the fields it changes.
     */
    fun reset() {
        translateX = 0f
        translateY = 0f
        scaleY = 1f
        scaleX = 1f
        scale = 1f
        scaledByWidth = false
    }
}
