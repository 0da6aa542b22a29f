/*
 * An ImageView that rotates its drawn content about its own centre by the angle stored through
 * setRotation.
 */
package com.valvavia.iyoucloud.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
	public float angle;
	
	public RotateImageView(Context context) {
		super(context);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The canvas is rotated before the ImageView draws, so the image appears turned without
		// changing the view's bounds.
		canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
	
	@Override
	public void setRotation(float angle) {
		// The angle is kept here and applied in onDraw; invalidate() forces the redraw that picks
		// it up.
		this.angle = angle;
		invalidate();
	}
}
