/*
 * Large download button that shows a LoadStatusType through a progress bar, a status label whose
 * currentProgress is set, and a size text. init applies INIT once, so the view starts in that
 * state. applyLoadStatus records the last status and percent in public fields. Values that depend
 * on width are computed inside post, so they run after layout when the widths are known.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valvavia.sly.android.databinding.ViewLoadStatusBigButtonBinding
import com.valvavia.sly.android.enum_.LoadStatusType

class LoadStatusButtonBig @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewLoadStatusBigButtonBinding =
        ViewLoadStatusBigButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var currentLoadStatus: LoadStatusType = LoadStatusType.INIT

    var currentDownloadPercent = 0

    init {
        applyLoadStatus(currentLoadStatus.type)
    }

    /**
     * A percent of -1 means no percent was given. A null or empty text leaves the size text as it
     * was.
     */
    fun applyLoadStatus(statusType: Int, text: String? = "", percent: Int = -1) {
        val loadStatusType = LoadStatusType.values().find { it.type == statusType } ?: return
        currentLoadStatus = loadStatusType

        // An empty status text keeps the previous label.
        if (loadStatusType.text.isNotEmpty()) {
            binding.lsbBigTxt.text = loadStatusType.text
        }

        if (!text.isNullOrEmpty()) {
            binding.downloadSizeText.text = text.uppercase()
        }

        // The size text is hidden first and shown again only for INIT, UPDATE and DOWNLOAD_FAIL.
        binding.downloadSizeText.visibility = View.GONE
        if (loadStatusType != LoadStatusType.INIT && percent != -1) {
            currentDownloadPercent = percent
            binding.lsbBigTxt.post {
                val totalWidth = binding.lsbBigProBar.width
                val btnWidth = binding.lsbBigTxt.width
                // Gives the bar's fill edge as a fraction across the centered label. For example,
                // a bar 300 wide, a label 100 wide and 50% gives (150-100)/100=0.5. 0% gives -1
                // and 100% gives 2.
                binding.lsbBigTxt.currentProgress =
                    ((totalWidth * (percent / 100f)) - (totalWidth / 2f - btnWidth / 2f)) / btnWidth
            }
        }

        when (loadStatusType) {
            LoadStatusType.DOWNLOADING -> {
                if (percent != -1) {
                    binding.lsbBigTxt.text = "${percent}%"
                    binding.lsbBigProBar.progress = percent
                }
            }

            LoadStatusType.INSTALLED, LoadStatusType.DOWNLOAD_COMPLETE -> {
                binding.lsbBigProBar.progress = 100
                // This post is queued after the percent-based one, so 1f replaces that value.
                binding.lsbBigTxt.post {
                    binding.lsbBigTxt.currentProgress = 1f
                }
            }

            LoadStatusType.INIT, LoadStatusType.UPDATE, LoadStatusType.DOWNLOAD_FAIL -> {
                binding.lsbBigProBar.progress = 100
                binding.lsbBigTxt.post {
                    binding.lsbBigTxt.currentProgress = 1f
                }
                binding.downloadSizeText.visibility = View.VISIBLE
            }

            // WAITING empties both the bar and the label fill.
            LoadStatusType.WAITING -> {
                binding.lsbBigProBar.progress = 0
                binding.lsbBigTxt.post {
                    binding.lsbBigTxt.currentProgress = 0f
                }
            }

            // If no percent is given, the bar keeps its last value.
            LoadStatusType.STOPPING -> {
                if (percent != -1) {
                    binding.lsbBigProBar.progress = percent
                }
            }

            else -> {}
        }
    }
}
