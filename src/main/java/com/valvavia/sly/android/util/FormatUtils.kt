/*
 * Converts a byte count to megabytes with one decimal place, using one lazily built US-locale
 * formatter with pattern 0.0; for example, 1572864 bytes gives 1.5.
 */
package com.valvavia.sly.android.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class FormatUtils {

	companion object {
		val mDecimalFormat by lazy { newDecimalFormat() }

		fun formatMegabytes(bytes: Long): String =
			"${mDecimalFormat.format((bytes / 1024f / 1024f).toDouble()).replace(Regex(","), ".")}"

		private fun newDecimalFormat() =
			(NumberFormat.getNumberInstance(
				Locale.US
			) as DecimalFormat).apply {
				applyPattern("0.0")
			}
	}

}
