/*
 * Shows notices as pages of up to four rows inside a ViewFlipper that flips through them
 * automatically. setData walks the list in steps of four and inflates one item_view per step. For
 * each row it fills the title and creation time, routes title clicks to the OnItemClickListener,
 * and hides the row container when no notice is left for it. Each finished page is appended to
 * views, and setViews makes that list the flipper's children and starts flipping. The constructor
 * runs init, which applies flipInterval before any page exists.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.Home;

import java.util.ArrayList;
import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    public Context context;

    public OnItemClickListener onItemClickListener;

    /**
     * init runs only from the constructor, so with this left false the animation durations stay as
     * defined in the anim resources, and changing it afterwards has no effect.
     */
    public boolean animDurationEnabled = false;
    /**
     * flipping loading view interval time
     */
    public int flipInterval = 2 * 1000;
    /**
     * flipping loading view animation
     */
    public int animDuration = 500;

    /**
     * Pages built by setData. setData appends to this list and never clears it, so a second call
     * adds its pages after the earlier ones.
     */
    public List<View> views = new ArrayList<>();


    /**
     * Receives a position and the clicked notice's id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position,int id);
    }


    public void setData(final List<Home.NoticeEntity> notices) {

        int pageNum = notices.size();//公告数量
        // Each pass builds one page. With 6 notices, i is 0 and then 4, and the second page shows
        // notices 4 and 5 while rows 3 and 4 are hidden.
        for (int i = 0; i < pageNum; i+=4) {

            // Inflated without a parent; the view is attached later by addView in setViews.
            LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_view,null);
            TextView tv1 = view.findViewById(R.id.tv1);
            TextView tv2 = view.findViewById(R.id.tv2);
            TextView tv3 = view.findViewById(R.id.tv3);
            TextView tv4 = view.findViewById(R.id.tv4);

            TextView tv1_time = view.findViewById(R.id.tv1_time);
            TextView tv2_time = view.findViewById(R.id.tv2_time);
            TextView tv3_time = view.findViewById(R.id.tv3_time);
            TextView tv4_time = view.findViewById(R.id.tv4_time);
            if (notices.get(i).toString()!=null){
                tv1.setText(notices.get(i).getTitle());
                // Copies i into a final local so the anonymous listener can capture it.
                final int index = i;
                tv1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so it may be set after
                        // setData. It must be non-null before any row is clicked.
                        onItemClickListener.onItemClick(index,notices.get(index).getId());
                    }
                });
                tv1_time.setText(notices.get(i).getCreated_at());
            }else {
                // INVISIBLE rather than GONE keeps the row's space, so a partial page keeps the
                // same height as a full one.
                view.findViewById(R.id.rl1).setVisibility(INVISIBLE);
            }

            // The bounds check comes first so the last, partial page never reads past the end of
            // the list.
            if ((i+1)<notices.size()&& notices.get(i+1).toString()!=null){
                tv2.setText(notices.get(i+1).getTitle());
                final int index = i;
                tv2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(index,notices.get(index+1).getId());
                    }
                });
                tv2_time.setText(notices.get(i+1).getCreated_at());
            }else {
                view.findViewById(R.id.rl2).setVisibility(INVISIBLE);
            }

            if ((i+2)<notices.size()&& notices.get(i+2).toString()!=null){
                tv3.setText(notices.get(i+2).getTitle());
                final int index = i;
                tv3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(index,notices.get(index+2).getId());
                    }
                });
                tv3_time.setText(notices.get(i+2).getCreated_at());
            }else {
                view.findViewById(R.id.rl3).setVisibility(INVISIBLE);
            }

            if ((i+3)<notices.size()&& notices.get(i+3).toString()!=null){
                tv4.setText(notices.get(i+3).getTitle());
                final int index = i;
                tv4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(index,notices.get(index+3).getId());
                    }
                });
                tv4_time.setText(notices.get(i+3).getCreated_at());
            }else {
                view.findViewById(R.id.rl4).setVisibility(INVISIBLE);
            }
            views.add(view);
            // Runs on every pass, so the flipper's children are rebuilt each time a page is added.
            setViews(views);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * The only constructor, used when the view is inflated from XML; defStyle is passed as 0.
     */
    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public void setViews(List<View> views) {
        // With null or empty input the current children stay in place and flipping is not started.
        if (views == null || views.size() == 0) return;
        // The pages are re-added from the list, and addView throws if a child still has a parent,
        // so the old children must be removed first.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        setFlipInterval(flipInterval);
        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
        if (animDurationEnabled) {
            animIn.setDuration(animDuration);
        }
        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
        if (animDurationEnabled) {
            animOut.setDuration(animDuration);
        }
    }

}
