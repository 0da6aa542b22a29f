/*
 * Small download button that turns an integer status code into a LoadStatusType and shows it
 * through its text, progress bar, width and selected state. updateStatus is the main entry point.
 * It first resets selection and width, so each call starts from the small look and only the
 * matching case widens or selects. For DOWNLOAD_COMPLETE it checks the install state and calls
 * itself again to move to UPDATE, INSTALLED or DOWNLOAD_FAIL. loadStatus holds the last status
 * that was resolved.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.FileUtils
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.databinding.ViewLoadStatusButtonBinding
import com.valvavia.sly.android.enum_.LoadStatusType
import com.valvavia.sly.android.helper.DownloadHelper

class LoadStatusButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewLoadStatusButtonBinding =
        ViewLoadStatusButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private val mSmallSize by lazy { SizeUtils.dp2px(54f) } // 按钮宽度
    /**
     * Wider width, used only for the DOWNLOAD_FAIL state.
     */
    private val mLargeSize by lazy { SizeUtils.dp2px(68f) }

    var loadStatus: LoadStatusType = LoadStatusType.INIT
        private set

    /**
     * Resets only the visuals; loadStatus keeps its previous value.
     */
    fun resetState() {
        binding.lsbTxt.isSelected = false
        binding.lsbTxt.width = mSmallSize
        binding.lsbTxt.text = LoadStatusType.INIT.text
        binding.lsbProBar.progress = 0
    }

    fun updateStatus(
        statusType: Int, progress: Int, bean: GameInfoExt?, checkPackage: Boolean = true
    ) {
        binding.lsbTxt.isSelected = false
        binding.lsbTxt.width = mSmallSize
        // An unknown code returns here with selection and width already reset but text, progress
        // and loadStatus unchanged.
        val loadStatusType = LoadStatusType.values().find { it.type == statusType } ?: return
        loadStatus = loadStatusType
        binding.lsbTxt.text = loadStatusType.text
        when (loadStatusType) {
            LoadStatusType.DOWNLOADING -> {
                // For example, progress 42 shows "42%" and fills the bar to 42.
                binding.lsbTxt.text = "${progress}%"
                binding.lsbProBar.progress = progress
            }

            LoadStatusType.DOWNLOAD_COMPLETE -> {
                //下载完成检测安装
                binding.lsbProBar.progress = 100
                if (DownloadHelper.isPackageInstalled(bean?.packageName)) {
                    // Moves to UPDATE when the bean's parsed version is higher than the installed
                    // one and checkPackage is true, but only if isDownloadedUpdate is false.
                    // Otherwise the button stays at DOWNLOAD_COMPLETE. The recursive calls use
                    // checkPackage's default of true.
                    if (DownloadHelper.parseVersionCode(bean?.version ?: "") > DownloadHelper.parseVersionCode(
                            AppUtils.getAppVersionName(bean?.packageName)!!
                        ) && checkPackage
                    ) {
                        if (bean?.isDownloadedUpdate == false) {
                            updateStatus(LoadStatusType.UPDATE.type, progress, bean)
                        }
                    } else {
                        updateStatus(LoadStatusType.INSTALLED.type, progress, bean)
                    }
                } else if (!FileUtils.isFileExists(DownloadHelper.getApkPath(bean))) {
                    updateStatus(LoadStatusType.DOWNLOAD_FAIL.type, progress, bean)
                }
            }

            LoadStatusType.DOWNLOAD_FAIL -> {
                binding.lsbProBar.progress = 0
                binding.lsbTxt.width = mLargeSize
            }

            LoadStatusType.INSTALLED -> {
                // This is the only state that marks the text as selected.
                binding.lsbTxt.isSelected = true
            }

            LoadStatusType.UPDATE -> {
                binding.lsbProBar.progress = 0
            }

            else -> {}
        }
    }
}
