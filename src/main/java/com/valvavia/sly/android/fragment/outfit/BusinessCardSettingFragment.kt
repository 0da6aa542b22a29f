package com.valvavia.sly.android.fragment.outfit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.databinding.FragmentBusinessSettingBinding
import com.valvavia.sly.android.http.ResponseItem

/**
 * The business card tab of the outfit settings: the user's cards under "my", the others under
 * "recommended", and the use button of the selected one below the list.
 */
class BusinessCardSettingFragment : BaseOutfitFragment<FragmentBusinessSettingBinding>() {

    companion object {
        fun newInstance(): BusinessCardSettingFragment = BusinessCardSettingFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentBusinessSettingBinding =
        FragmentBusinessSettingBinding.inflate(inflater, container, attachToRoot)

    override fun getActionButtonContainer(): View? = binding?.outfitConfirmButton?.root

    override fun initView() {
        super.initView()
        currentType = Type.BUSINESS
        binding?.businessCardList?.let { list ->
            list.layoutManager = GridLayoutManager(list.context, listAdapter?.getSpanCount() ?: 3).apply {
                listAdapter?.let { spanSizeLookup = it.spanSizeLookup }
            }
            list.adapter = listAdapter
        }
        binding?.refreshLayout?.setOnRefreshListener { initData() }
    }

    override fun initData() {
        requestOutfits(Type.BUSINESS)
    }

    override fun onOutfitListLoaded(any: ResponseItem<List<OutfitBean>>?, requestCode: Int) {
        binding?.refreshLayout?.finishRefresh()
        // A failed load keeps the list that is shown.
        if (any?.data != null) listAdapter?.setList(generateDataSet(any.data))
        super.onOutfitListLoaded(any, requestCode)
    }

    override fun showActionButton(item: OutfitBean) {
        super.showActionButton(item)
        updateOutfitButton(getActionButtonContainer(), item)
    }
}
