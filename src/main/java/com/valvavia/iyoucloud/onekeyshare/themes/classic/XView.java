/*
 * Draws a grey square in the top-right quarter of the view and a white X over it, with stroke
 * width and inset scaled by ratio.
 */
package com.valvavia.iyoucloud.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class XView extends View {
	public float ratio;

	public XView(Context context) {
		super(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int halfWidth = getWidth() / 2;
		int halfHeight = getHeight() / 2;
		
		// 绘制右上角背景
		Paint borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(0xffa0a0a0);
		canvas.drawRect(halfWidth, 0, getWidth(), halfHeight, borderPaint);
		
		
		// 绘制X
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// ratio starts at 0, which gives a hairline stroke and no inset until setRatio is called;
		// for example, ratio 2 gives a 6 px stroke and a 16 px inset.
		paint.setStrokeWidth(3 * ratio);
		paint.setColor(0xffffffff);

		float offset = 8 * ratio;
		float x1 = halfWidth + offset;
		float y1 = offset;
		float x2 = getWidth() - offset;
		float y2 = halfWidth - offset;
		canvas.drawLine(x1, y1, x2, y2, paint);
		
		x1 = halfWidth + offset;
		y1 = halfWidth - offset;
		x2 = getWidth() - offset;
		y2 = offset;
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
	
	/**
	 * This only stores the value and does not invalidate, so the new ratio shows on the next
	 * redraw.
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	
}
