/*
 * Drives a category side list with one highlighted row. selectedPosition holds the chosen adapter
 * position, convert compares each row against it to pick highlight or plain colours, and
 * setSelectedPosition changes it. Only the first row shows the extra icon.
 */
package com.valvavia.iyoucloud.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.GameCategory;

import java.util.List;

public class GameLeftAdapter extends BaseQuickAdapter<GameCategory, BaseViewHolder> {

    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public GameLeftAdapter(List<GameCategory> data) {
        super(R.layout.item_game_left, data);
    }


    @Override
    public void convert(BaseViewHolder helper, GameCategory item) {
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.item_main_left_bg, false);
            helper.getConvertView().setBackgroundColor(Color.parseColor("#445066"));
            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#ffffff"));
        } else {
            helper.getConvertView().setBackgroundColor(Color.parseColor("#00000000"));
            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#999999"));
            helper.setVisible(R.id.item_main_left_bg, false);
        }

        // The icon is tied to position 0 rather than to the category data, so reordering the list
        // moves it to whichever category comes first.
        if(helper.getAdapterPosition()==0){
            helper.setVisible(R.id.imgv_icon, true);
        }else {
            helper.setVisible(R.id.imgv_icon, false);
        }
        helper.setText(R.id.item_main_left_type, item.getName());
    }

    /**
     * Stores the position only. Rows already on screen keep their old colours until the adapter
     * binds them again, for example after a notify call.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
