/*
 * An abstract subclass of VbBaseFragment with no members of its own, generic over the same
 * ViewBinding type.
 */
package com.valvavia.sly.android.fragment.shop

import androidx.viewbinding.ViewBinding

import com.valvavia.sly.android.fragment.VbBaseFragment

abstract class ShopBaseFragment<VB : ViewBinding> : VbBaseFragment<VB>() {


}
