/*
 * Drives a login-method side list. It highlights the row at selectedPosition, labels each row with
 * its category name, and picks each row's icon from a fixed four-entry table indexed by adapter
 * position.
 */
package com.valvavia.iyoucloud.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.GameCategory;

import java.util.List;

public class LoginLeftAdapter extends BaseQuickAdapter<GameCategory, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; it is 0 until changed.
     */
    public int selectedPosition = 0;

    public LoginLeftAdapter(List<GameCategory> data) {
        super(R.layout.item_account_left, data);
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
        helper.setText(R.id.item_main_left_type, item.getName());
        // The icon follows the row's position, not its data. The table has four entries, so the
        // list must hold at most four categories, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        int position = helper.getAdapterPosition();
        int[] icons = new int[]{R.drawable.home_icon_phone_selected, R.drawable.home_icon_account_nor,
                R.drawable.home_icon_register_nor,R.drawable.home_icon_qr_nor};
        helper.setImageResource(R.id.imgv_icon, icons[position]);;
    }

    /**
     * Stores the position only; rows already visible change their highlight once they are bound
     * again.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
