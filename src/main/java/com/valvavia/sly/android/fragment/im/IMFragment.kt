/*
 * Base for IM child screens, adding an active flag, a keep-on-switch flag and an overridable hook
 * for new arguments.
 */
package com.valvavia.sly.android.fragment.im

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

abstract class IMFragment<VB: ViewBinding>: VbBaseFragment<VB> () {

    var active: Boolean = true

    var isKeepOnSwitch: Boolean = false

    open fun applyArguments(arguments: Bundle?) {

    }

}
