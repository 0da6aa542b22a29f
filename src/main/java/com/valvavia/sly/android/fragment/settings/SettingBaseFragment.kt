/*
 * Base type that all settings fragments share on top of VbBaseFragment.
 */
package com.valvavia.sly.android.fragment.settings

import androidx.viewbinding.ViewBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

abstract class SettingBaseFragment<VB : ViewBinding> : VbBaseFragment<VB>()
