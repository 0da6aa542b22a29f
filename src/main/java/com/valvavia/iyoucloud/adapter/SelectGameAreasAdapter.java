/*
 * Binds a list of game areas into rows that each show one area name, with one chosen row
 * highlighted. The chosen index lives in selectedPosition. setSelectedPosition stores it and
 * rebinds every row, and convert compares each row's adapter position with it to decide the row's
 * enabled state and text color.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.GameDetail;

import java.util.List;

public class SelectGameAreasAdapter extends BaseQuickAdapter<GameDetail.ItemEntity.AreasEntity,BaseViewHolder> {


    /**
     * Starts at 0, so the first row shows as selected until a caller sets another index. A value
     * that matches no row leaves every row unselected.
     */
    public int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows rather than two, so both the previously selected row and the new one
        // are redrawn without tracking the old index.
        notifyDataSetChanged();
    }

    public SelectGameAreasAdapter(@Nullable List<GameDetail.ItemEntity.AreasEntity> data) {
        super(R.layout.item_select_game_areas, data);
    }


    @Nullable
    @Override
    public View getViewByPosition(int position, int viewId) {
        return super.getViewByPosition(position, viewId);
    }

    @Override
    public void convert(BaseViewHolder helper, GameDetail.ItemEntity.AreasEntity item) {
        final TextView textView = helper.getView(R.id.tv_game_area);
        helper.setText(R.id.tv_game_area, item.getAreaName());
        int adapterPosition = helper.getAdapterPosition();
        // Both branches set enabled state and color, so a recycled view never keeps the look of
        // the row it showed before. Only the matching row is enabled and gets the yellow resource;
        // every other row is disabled and gets the white one.
        if (selectedPosition == adapterPosition) {
            textView.setEnabled(true);
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_yellow));
        } else {
            textView.setEnabled(false);
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_white));

        }
    }


}
