/*
 * Quality menu with four selectable levels, a close item and an optional online time line.
 * onCreate looks up all five items, shows or hides online_time, and marks the level that matches
 * the quality passed in. A click on one of the four levels makes it the only selected item and is
 * then forwarded to the QualityClickListener. item_05 only dismisses, and the popup never stores a
 * newly chosen level itself.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

/*
 * Description : 清晰度
 */
public class FloatQualityPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * Only 4, 6, 8 and 10 match an item. Any other value leaves all four unselected.
     */
    public int quality = 0;
    public TextView firstItem, secondItem, thirdItem, fourthItem, fifthItem;
    public QualityClickListener qualityListener;
    public boolean showOnlineTime;

    public interface QualityClickListener {
        void onClick(View view);
    }

    public FloatQualityPopup(@NonNull Context context, int quality, boolean showOnlineTime) {
        super(context);
        this.quality = quality;
        this.showOnlineTime = showOnlineTime;
    }

    /**
     * Maps 4 to the first item through to 10 on the fourth. It selects one item and clears none,
     * so it relies on all four starting unselected.
     */
    private void setCurrentQuality(int quality) {
        switch (quality) {
            case 10:
                fourthItem.setSelected(true);
                break;
            case 8:
                thirdItem.setSelected(true);
                break;
            case 6:
                secondItem.setSelected(true);
                break;
            case 4:
                firstItem.setSelected(true);
                break;
        }
    }

    /**
     * Sets each of the four items from the clicked id, so exactly one stays selected when v is one
     * of them.
     */
    private void setSelected(View v) {
        if (v.getId() == R.id.item_01) {
            firstItem.setSelected(true);
        } else {
            firstItem.setSelected(false);
        }

        if (v.getId() == R.id.item_02) {
            secondItem.setSelected(true);
        } else {
            secondItem.setSelected(false);
        }

        if (v.getId() == R.id.item_03) {
            thirdItem.setSelected(true);
        } else {
            thirdItem.setSelected(false);
        }

        if (v.getId() == R.id.item_04) {
            fourthItem.setSelected(true);
        } else {
            fourthItem.setSelected(false);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_fq_view;
    }

    @Override
    public void onClick(View v) {
        // The close item is handled before selection, so the listener never sees item_05.
        if (v.getId() == R.id.item_05) {
            dismiss();
            return;
        }
        // Selection is updated before the listener runs, so the listener sees the new state.
        setSelected(v);
        if (qualityListener != null) {
            qualityListener.onClick(v);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        firstItem = findViewById(R.id.item_01);
        secondItem = findViewById(R.id.item_02);
        thirdItem = findViewById(R.id.item_03);
        fourthItem = findViewById(R.id.item_04);
        fifthItem = findViewById(R.id.item_05);
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        fourthItem.setOnClickListener(this);
        fifthItem.setOnClickListener(this);

        // GONE removes the line's space entirely.
        if (showOnlineTime) {
            findViewById(R.id.online_time).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.online_time).setVisibility(GONE);
        }

        // Runs after the views are assigned, since it dereferences them.
        setCurrentQuality(quality);
    }

    public void setOnClickListener(QualityClickListener listener) {
        this.qualityListener = listener;
    }

    /**
     * Needs online_time to be present, so call it once the popup is created.
     */
    public void setOnlineTime(String time) {
        ((TextView) findViewById(R.id.online_time)).setText(time);
    }
}
