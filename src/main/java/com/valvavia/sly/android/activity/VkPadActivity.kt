/*
 * Lists the devices the user can drive as a game pad and offers a button to scan a pad's QR code.
 * initData sets up the RecyclerView, then requestData asks the server for client types. The list
 * container is shown only when that request returns a non-empty list. Tapping a row sends that
 * row's clientType to enterGamepad; when the response carries data, ConnectVkPadActivity opens
 * with the returned gamepadNo. The scan button asks for the camera permission first and opens the
 * scanning screen only if it is granted; otherwise a toast is shown.
 */
package com.valvavia.sly.android.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.permissionx.guolindev.PermissionX
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.pad.VkLoginDeviceBean
import com.valvavia.sly.android.databinding.ActivityVkPadBinding
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.listener.ActionClickListener as BaseClickListener
class VkPadActivity : VbBaseActivity<ActivityVkPadBinding>() {

    /**
     * Lazy, so the adapter is created on first use inside initData.
     */
    private val mAdapter by lazy {
        initAdapter()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) =
        ActivityVkPadBinding.inflate(inflater, container, true)

    override fun setupViews() {
        // Transparent bars with fitsSystemWindows off let the layout draw beneath the status bar.
        initStatusBar(android.R.color.transparent, android.R.color.transparent, fitsSystemWindows = false)
    }

    override fun onStatusReset() {
        binding?.ivBack?.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                onBackPressed()
            }
        })
        binding?.btnScan?.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                requestCameraPermission()
            }
        })
    }

    override fun initData() {
        binding?.rvDevices?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@VkPadActivity)
            // pos indexes the adapter's current data. The listener is registered before the
            // adapter is attached.
            mAdapter.setOnItemClickListener { _, _, pos ->
                val item = mAdapter.data[pos]
                // Nothing happens when the callback gets a null response or null data.
                HttpUtilV2.enterGamepad(this@VkPadActivity, item.clientType) {
                    it?.data?.let {
                        ConnectVkPadActivity.start(this@VkPadActivity, it.gamepadNo)
                    }
                }
            }
            this.adapter = mAdapter
        }
        // Runs after the adapter is attached, so setList fills a list that is already on screen.
        requestData()
    }

    private fun initAdapter(): BaseQuickAdapter<VkLoginDeviceBean, BaseViewHolder> {
        return object :
            BaseQuickAdapter<VkLoginDeviceBean, BaseViewHolder>(R.layout.item_vkp_device_view) {
            override fun convert(holder: BaseViewHolder, item: VkLoginDeviceBean) {
                holder.setText(R.id.item_name, item.clientName)
                // TextUtils.isEmpty treats both null and "" as empty, so a missing lastTime shows
                // "--" after the fixed prefix.
                holder.setText(
                    R.id.item_date,
                    "最近使用：${
                        if (TextUtils.isEmpty(item.lastTime)) {
                            "--"
                        } else {
                            item.lastTime
                        }
                    }"
                )
                // Only the exact clientType "tv" gets the TV icon; any other value, null included,
                // gets the car icon.
                holder.setImageResource(
                    R.id.item_img,
                    if (TextUtils.equals(item.clientType, "tv")) R.drawable.vkp_tv_icon else R.drawable.vkp_car_icon
                )
            }
        }
    }

    /** The scanner reads the pad's QR code; it needs the camera. */
    private fun requestCameraPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The target screen is named by a string here rather than by a class
                    // reference.
                    openScreen("IndexScanningActivity")
                } else {
                    showToast(getString(R.string.permission_storage_camera))
                }
            }
    }

    private fun requestData() {
        HttpUtilV2.loadGamepadClientTypes(this) {
            // This is true only when data is non-null and non-empty; on failure or an empty list
            // the container stays hidden and the adapter is not changed.
            if (it?.data?.isNullOrEmpty() == false) {
                binding?.llDeviceList?.visibility = View.VISIBLE
                mAdapter.setList(it.data)
            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            Intent(activity, VkPadActivity::class.java).let {
                activity.startActivity(it)
            }
        }
    }
}
