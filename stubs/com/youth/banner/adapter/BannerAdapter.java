// Stand-in for the youth Banner's BannerAdapter: a RecyclerView adapter over the banner's data whose pages
// are made by onCreateHolder and bound by onBindView; a click on a page tells the OnBannerListener.
package com.youth.banner.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.holder.IViewHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements IViewHolder<T, VH> {
    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> mOnBannerListener;

    public BannerAdapter(List<T> datas) { setDatas(datas); }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public T getData(int position) { return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null; }
    public int getRealCount() { return mDatas.size(); }
    public int getRealPosition(int position) { return position; }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = onCreateHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mOnBannerListener != null && position != RecyclerView.NO_POSITION) {
                mOnBannerListener.OnBannerClick(getData(position), position);
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindView(holder, mDatas.get(position), position, getRealCount());
    }

    @Override
    public int getItemCount() { return getRealCount(); }

    public void setOnBannerListener(OnBannerListener<T> listener) { mOnBannerListener = listener; }
}
