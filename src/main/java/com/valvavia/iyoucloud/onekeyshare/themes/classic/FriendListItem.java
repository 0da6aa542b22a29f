/*
 * Builds one row of a friend picker in code rather than from XML: a check image, an asynchronously
 * loaded avatar and a single-line name, laid out left to right and vertically centred. The
 * constructor creates the views and loads both check bitmaps once. bind() then fills the row from
 * a FriendList.Friend, so the same item can be reused for different entries.
 */
package com.valvavia.iyoucloud.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.tools.gui.AsyncImageView;
import com.mob.tools.gui.BitmapProcessor;
import com.mob.tools.utils.ResHelper;

import unnamed.FriendList;

public class FriendListItem extends LinearLayout {
	public ImageView checkView;
	public AsyncImageView iconView;
	public TextView nameView;
	public Bitmap checkedBitmap;
	public Bitmap uncheckedBitmap;
	
	public FriendListItem(Context context, float density) {
		super(context);
		
		// All sizes scale with the density argument; for example, density 1.5 gives 30 px side
		// padding, a 144 px minimum height, a 96 px square icon and 36 px icon margins.
		int padding = (int) (20 * density);
		setPadding(padding, 0, padding, 0);
		
		int h = (int) (48 * density * 2);
		setMinimumHeight(h);
		
		setBackgroundColor(0xffffffff);
		
		checkView = new ImageView(context);
		LayoutParams lpParent = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpParent.gravity = Gravity.CENTER_VERTICAL;
		addView(checkView, lpParent);
		
		iconView = new AsyncImageView(context);
		int iconWidth = (int) (32 * density * 2);
		lpParent = new LayoutParams(iconWidth, iconWidth);
		lpParent.gravity = Gravity.CENTER_VERTICAL;
		int margin = (int) (12 * density * 2);
		lpParent.setMargins(margin, 0, margin, 0);
		addView(iconView, lpParent);
		
		nameView = new TextView(context);
		nameView.setTextColor(0xff000000);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		nameView.setSingleLine();
		lpParent = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpParent.gravity = Gravity.CENTER_VERTICAL;
		// Weight 1 lets the name take all width left over after the check and icon, so a long name
		// is cut off on its single line instead of pushing the other views.
		lpParent.weight = 1;
		addView(nameView, lpParent);
		
		// A resource id of 0 or less means the drawable was not found; the bitmap then stays null
		// and the check view shows nothing for that state.
		int res = ResHelper.getBitmapRes(context, "ssdk_oks_classic_check_checked");
		if (res > 0) {
			checkedBitmap = BitmapFactory.decodeResource(context.getResources(), res);
		}
		res = ResHelper.getBitmapRes(getContext(), "ssdk_oks_classic_check_default");
		if (res > 0) {
			uncheckedBitmap = BitmapFactory.decodeResource(context.getResources(), res);
		}
	}
	
	/**
	 * Sets the name and picks the checked or unchecked bitmap from ref.checked. With checkCache
	 * true, only a cached icon that is present and not recycled is shown; otherwise execute is
	 * called with a null URL rather than ref.iconUrl. With checkCache false the icon is always
	 * requested from ref.iconUrl.
	 */
	public void bind(FriendList.Friend ref, boolean checkCache) {
		nameView.setText(ref.name);
		checkView.setImageBitmap(ref.checked ? checkedBitmap : uncheckedBitmap);
		if (iconView != null) {
			if (checkCache) {
				Bitmap bm = BitmapProcessor.getBitmapFromCache(ref.iconUrl);
				if (bm == null || bm.isRecycled()) {
					iconView.execute(null, 0);
				} else {
					iconView.setImageBitmap(bm);
				}
			} else {
				iconView.execute(ref.iconUrl, 0);
			}
		}
	}
}
