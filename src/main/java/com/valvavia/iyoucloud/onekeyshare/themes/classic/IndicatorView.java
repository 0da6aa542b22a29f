/*
 * Draws a row of page dots on white, with the dot at currentIndex in a darker colour. pageCount
 * comes from setScreenCount, and setCurrentIndex redraws only when the index actually changes.
 */
package com.valvavia.iyoucloud.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class IndicatorView extends View {
	public int pageCount;
	public int currentIndex;
	
	public IndicatorView(Context context) {
		super(context);
	}

	public void setCurrentIndex(int currentIndex, int pageCount) {
		if (currentIndex != this.currentIndex) {
			this.currentIndex = currentIndex;
			postInvalidate();
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// With one page or none the view hides itself during drawing, so a single-page list shows
		// no indicator.
		if (pageCount <= 1) {
			setVisibility(View.GONE);
			return;
		}
		
		float h = getHeight();
		
		// Dot size and gap scale with the view height; for example, height 52, width 200 and 3
		// pages give radius 6, gap 14 and left 68, so the circle centres fall at x 68, 94 and 120.
		float radius = 6 * h / 52;
		float margin = 14 * h / 52;
		float diameter = radius * 2;
		// width==pageCount * 2 * radius + (pageCount - 1) * margin
		float left = (getWidth() - (pageCount * diameter + (pageCount - 1) * margin)) / 2;
		float hCenter = h / 2;
		
		canvas.drawColor(0xffffffff);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		for (int i = 0; i < pageCount; i++) {
			if (i == currentIndex) {
				paint.setColor(0xff5d71a0);
			} else {
				paint.setColor(0xffafb1b7);
			}
			canvas.drawCircle((diameter + margin) * i + left, hCenter, radius, paint);
		}
	}
	
	public void setScreenCount(int screenCount) {
		pageCount = screenCount;
	}
}
