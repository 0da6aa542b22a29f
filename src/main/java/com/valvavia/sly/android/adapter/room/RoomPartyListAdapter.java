/*
 * Binds party rooms into item views through BaseQuickAdapter, which calls convert once for each
 * row; implementing LoadMoreModule lets the list use the library's load-more support. Each row
 * shows a TOP badge for the first three positions, a category name from SharedPreferenceUtil, a
 * cover image, the room name, a shortened PV count, a VIP count and up to five avatars. Private
 * helpers turn relative image paths into full URLs against the stored base URL and shorten large
 * counts into units of 万 (ten thousand). Each view that depends on optional data is reset before
 * it is filled, because holders are reused across rows.
 */
package com.valvavia.sly.android.adapter.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.bean.RoomPartyListBean;
import com.valvavia.sly.android.util.SharedPreferenceUtil;

import com.valvavia.sly.android.common.GlideImageLoader;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @ClassName RoomPartyListAdapter
 * @Description java类作用描述：派对房间列表适配器
 */
public final class RoomPartyListAdapter extends BaseQuickAdapter<RoomPartyListBean.Content, BaseViewHolder> implements LoadMoreModule {
    /**
     * layoutResId is the item layout inflated for each row; data may be null.
     */
    public RoomPartyListAdapter(int layoutResId, @Nullable List<RoomPartyListBean.Content> data) {
        super(layoutResId, data);
    }

    /**
     * Counts above 9999 are divided by 10000, floored to at most two decimals and given a 万
     * suffix: 123456 becomes "12.34万" and 10000 becomes "1万", while 9999 and anything smaller,
     * including negatives, stays as plain digits.
     */
    private final String formatHot(int hot) {
        String num = String.valueOf(hot);
        if (hot > 9999) {
            num = formatNumber((double) hot / 10000) + "万";
        }
        return num;
    }

    /**
     * Null becomes an empty string, and a value starting with http or https in any letter case is
     * used as is. Anything else is treated as a path and prefixed with the stored image base URL,
     * so "a/b.png" becomes that base URL followed by "a/b.png".
     */
    private final String getImageUrl(String image) {
        return image != null && (!StringsKt.startsWith(image, "https", true)
                && !StringsKt.startsWith(image, "http", true))
                ? SharedPreferenceUtil.INSTANCE
                .getImageBaseUrl() + image : image != null ? image : "";
    }

    private final String formatNumber(double number) {
        // "0.##" keeps at most two decimals and drops trailing zeros, and FLOOR rounds toward
        // negative infinity, so 1.999 gives "1.99" rather than "2"; the decimal separator follows
        // the default locale.
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(number);
        return result;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull RoomPartyListBean.Content data) {

        // Layout position, so the badge follows where the row appears on screen; positions 0 to 2
        // show TOP1 to TOP3.
        int position = holder.getLayoutPosition();

        // Other positions are set to GONE explicitly, because a recycled holder may still be
        // showing a badge from an earlier row.
        if (position < 3) {
            ((TextView) holder.getView(R.id.room_left_flag)).setVisibility(View.VISIBLE);
            holder.setText(R.id.room_left_flag, "TOP" + (position + 1));
        } else {
            ((TextView) holder.getView(R.id.room_left_flag)).setVisibility(View.GONE);
        }

        SharedPreferenceUtil sp =
                SharedPreferenceUtil.INSTANCE;
        RoomPartyListBean.ExtInfo extInfo = data.getExtInfo();
        // When ext info is missing, the category lookup falls back to 0.
        holder.setText(R.id.room_right_flag,
                sp.getCategoryName(extInfo != null ? extInfo.getCtype() : 0L));

        //加载封面图

        RoomPartyListBean.UserInfo hotss = data.getDynamicInfo() != null ? data.getDynamicInfo().getHostessInfo() : null;
        // The cover uses the hostess's avatar when it is present and non-empty, and otherwise the
        // room's mobile background picture.
        String image = hotss != null ? hotss.getAvatar() : null;
        if (image == null || Intrinsics.areEqual(image, "")) {
            image = data.getMobileBackgroundPic();
        }
        GlideImageLoader.Companion.getInstance().loadImage(
                getContext(),
                getImageUrl(image),
                (ImageView) holder.getView(R.id.item_party_image),
                null
        );

        //房间标题
        holder.setText(R.id.item_room_party_name,
                data.getName());

        //PV
        RoomPartyListBean.DynamicInfo date = data.getDynamicInfo();
        // PV falls back to 0 when dynamic info is absent, which formatHot shows as "0".
        holder.setText(R.id.item_party_count, formatHot(date != null ? date.getPv() : 0));
        //VIP
        holder.setText(R.id.item_icon_party_count,
                String.valueOf(data.getVipCount()));

        // Clearing all five avatar drawables and hiding their views first keeps avatars from a
        // previously bound room off this recycled row.
        holder.setImageDrawable(R.id.item_icon_party_one, null);
        holder.setImageDrawable(R.id.item_icon_party_two, null);
        holder.setImageDrawable(R.id.item_icon_party_three, null);
        holder.setImageDrawable(R.id.item_icon_party_four, null);
        holder.setImageDrawable(R.id.item_icon_party_five, null);

        ((ImageView) holder.getView(R.id.item_icon_party_one)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.item_icon_party_two)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.item_icon_party_three)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.item_icon_party_four)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.item_icon_party_five)).setVisibility(View.GONE);

        // Only the first five users fill slots, in list order; later entries just advance the
        // counter. A slot is made visible even when its user has no avatar, so it shows empty
        // because its drawable was cleared above.
        List<RoomPartyListBean.UserInfo> hots = data.getHots();
        if (hots != null) {
            int i = 0;
            for (RoomPartyListBean.UserInfo userInfo : hots) {
                if (i == 0) {
                    ((ImageView) holder.getView(R.id.item_icon_party_one)).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        // The avatars are requested at Glide's low priority, and each goes through
                        // getImageUrl so relative paths get the base URL.
                        GlideImageLoader.Companion.getInstance().loadWithPriority(
                                getContext(),
                                getImageUrl(userInfo.getAvatar()),
                                (ImageView) holder.getView(R.id.item_icon_party_one),
                                Priority.LOW
                        );
                    }
                } else if (i == 1) {
                    ((ImageView) holder.getView(R.id.item_icon_party_two)).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        GlideImageLoader.Companion.getInstance().loadWithPriority(
                                getContext(),
                                getImageUrl(userInfo.getAvatar()),
                                (ImageView) holder.getView(R.id.item_icon_party_two),
                                Priority.LOW
                        );
                    }
                } else if (i == 2) {
                    ((ImageView) holder.getView(R.id.item_icon_party_three)).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        GlideImageLoader.Companion.getInstance().loadWithPriority(
                                getContext(),
                                getImageUrl(userInfo.getAvatar()),
                                (ImageView) holder.getView(R.id.item_icon_party_three),
                                Priority.LOW
                        );
                    }
                } else if (i == 3) {
                    ((ImageView) holder.getView(R.id.item_icon_party_four)).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        GlideImageLoader.Companion.getInstance().loadWithPriority(
                                getContext(),
                                getImageUrl(userInfo.getAvatar()),
                                (ImageView) holder.getView(R.id.item_icon_party_four),
                                Priority.LOW
                        );
                    }
                } else if (i == 4) {
                    ((ImageView) holder.getView(R.id.item_icon_party_five)).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        GlideImageLoader.Companion.getInstance().loadWithPriority(
                                getContext(),
                                getImageUrl(userInfo.getAvatar()),
                                (ImageView) holder.getView(R.id.item_icon_party_five),
                                Priority.LOW
                        );
                    }
                }
                // The counter advances for every user, including those without an avatar, so each
                // user keeps its slot by position.
                i++;
            }
        }
    }
}
