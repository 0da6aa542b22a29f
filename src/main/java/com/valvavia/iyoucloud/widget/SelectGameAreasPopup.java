/*
 * Centered popup listing game areas in a two-column staggered grid, sized to at most 40% of the
 * screen width and 90% of the screen height. Tapping an item marks it in the adapter and stores
 * its position. The confirm text reports that position to an optional listener and dismisses,
 * while the cancel image only dismisses.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.SelectGameAreasAdapter;
import com.valvavia.iyoucloud.bean.GameDetail;

import java.util.List;

import unnamed.ScreenUtils;

public class SelectGameAreasPopup extends CenterPopupView {

    private List<GameDetail.ItemEntity.AreasEntity> areas;
    /**
     * Starts at 0, so confirming without tapping any item reports position 0, including when the
     * list is empty.
     */
    private int selectedPosition;
    private SelectGameAreasAdapter areasAdapter;
    private RecyclerView areasRecyclerView;
    private TextView selectedTextView;
    private ImageView cancelImage;

    private AreaSelectedListener selectedListener;

    /**
     * The list is kept as given and is handed to the adapter only in onCreate.
     */
    public SelectGameAreasPopup(@NonNull Context context, List<GameDetail.ItemEntity.AreasEntity> areas) {
        super(context);
        this.areas = areas;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.9f);
    }

    @Override
    public int getMaxWidth() {
        // On a 1920-pixel-wide screen, for example, the cap is 768 pixels; the int cast truncates
        // the float product.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.4f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_game_areas;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        areasRecyclerView = findViewById(R.id.game_areas_rv);
        selectedTextView = findViewById(R.id.selected_tv);
        cancelImage = findViewById(R.id.cancle_image);

        areasRecyclerView.setHasFixedSize(true);
        areasRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Nested scrolling is turned off so the list does not pass its scrolling to enclosing
        // scrolling parents.
        areasRecyclerView.setNestedScrollingEnabled(false);

        areasAdapter = new SelectGameAreasAdapter(areas);
        areasAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter and this field both receive the position on each tap, but the
                // confirm handler reads only the field.
                areasAdapter.setSelectedPosition(position);
                selectedPosition = position;
            }
        });
        areasRecyclerView.setAdapter(areasAdapter);

        selectedTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onAreaSelected(selectedPosition);
                }
                dismiss();
            }
        });

        cancelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnSelectedListener(AreaSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface AreaSelectedListener {
        void onAreaSelected(int position);
    }
}
