/*
 * Hosts the IM popup's child screens in the child fragment manager, one fragment per popup type
 * under a type-based tag. ImPopupSwitchEvent arrives on the main thread, stores its session id in
 * the companion, then calls switchTo, so createFragment can build chat screens from that id. Each
 * type that is newly added or shown gets appended to an in-memory back stack.
 */
package com.valvavia.sly.android.fragment.im

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.FragmentImContainerBinding
import com.valvavia.sly.android.dialog.IMPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ViewUtils
import app.event.ImPopupSwitchEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * IMPopup切换子界面的显示
 */
class IMContainerFragment: IMFragment<FragmentImContainerBinding>() {

    /**
     * Session ids are held statically, so they are shared by all instances and outlive recreation
     * of this fragment within the process.
     */
    companion object IMContainerFragmentCompanion {

        fun newInstance() = IMContainerFragment()

        private var p2pUserId: String? = null
        private var societyChatId: String? = null

        fun getP2pUserId() = p2pUserId
        fun getSocietyChatId() = societyChatId

        fun setP2pUserId(p2pUserId: String?) {
            this.p2pUserId = p2pUserId
        }
        fun setSocietyChatId(societyChatId: String?) {
            this.societyChatId = societyChatId
        }
    }

    /**
     * Holds the types switchTo added or showed, in order; nothing here removes entries, and
     * switching to an already visible type adds none.
     */
    val mBackStack: ArrayDeque<IMPopup.Type> by lazy { ArrayDeque<IMPopup.Type>() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentImContainerBinding {
        return FragmentImContainerBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initListener() {
        super.initListener()
        setTag("IMContainerFragment")
        // Registration here is undone in onDestroy, so events reach the fragment for its whole
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // With no argument this reopens IMPopup.currentType, the last type switched to.
        switchTo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is ImPopupSwitchEvent) {
            // A blank id leaves the stored id unchanged, so switchTo reuses the previous session
            // for that type.
            if (!JsonTextUtils.isBlankOrNull(messageEvent.sessionId)) {
                when(messageEvent.type) {
                    IMPopup.Type.P2P -> {
                        p2pUserId = messageEvent.sessionId
                    }
                    IMPopup.Type.SOCIETY_CHAT -> {
                        societyChatId = messageEvent.sessionId
                    }

                    else -> {
                        Log.e(logTag, "switchTo type is default $messageEvent")
                    }
                }
            }
            switchTo(messageEvent.type)
        }
    }



    /**
     * 子界面在 FragmentManager 中使用的 tag
     */
    fun popupTag(type: IMPopup.Type) = "IMPopup_$type"

    /**
     * Returns null for P2P or SOCIETY_CHAT when no session id is stored, and for any unlisted
     * type; created children inherit this container's isKeepOnSwitch.
     */
    fun createFragment(type: IMPopup.Type): IMFragment<*>? {
        val chatFragment: IMFragment<*>? = when(type) {
            IMPopup.Type.RECENT -> {
                MessageCenterNewFragment.newInstance()
            }
            IMPopup.Type.P2P -> {
                p2pUserId?.let {
                    P2PChatFragment.newInstance(it)
                }
            }
            IMPopup.Type.CONTACTS -> {
                ContactsFragment.newInstance()
            }
            IMPopup.Type.SOCIETY_CHAT -> {
                societyChatId?.let {
                    SocietyChatFragment.newTeamInstance(it)
                }
            }
            else -> null
        }
        chatFragment?.apply {
            isKeepOnSwitch = this@IMContainerFragment.isKeepOnSwitch
        }
        return chatFragment
    }

    /**
     * 切换到指定类型的子界面
     */
    fun switchTo(type: IMPopup.Type = IMPopup.currentType) {
        // currentType is updated first, even when no fragment can be created for the type.
        IMPopup.currentType = type
        val typed = childFragmentManager.findFragmentByTag(popupTag(type)) as? IMFragment<*>
        // record becomes false only when creation fails or the fragment is already visible.
        var record = true
        if (typed == null) {
            val frag = createFragment(type)
            if (frag != null) {
                binding?.container?.let {
                    with(ViewUtils) {
                        // RECENT fills from the top; every other type is offset by the title bar
                        // height.
                        it.setMargins(top = if (type == IMPopup.Type.RECENT) 0
                                else it.resources.getDimensionPixelSize(R.dimen.title_bar_height))
                    }
                    // 通过反射预先给 Fragment 指定容器视图
                    val mContainerField = Fragment::class.java.getDeclaredField("mContainer")
                    mContainerField.isAccessible = true
                    // Depends on a private field named mContainer existing in Fragment;
                    // getDeclaredField throws if it does not.
                    mContainerField.set(frag, it)
                    Log.d(logTag, "switchTo target to replace $type: ${popupTag(type)}")
                    // replace removes any child already in the container, so a type replaced away
                    // is rebuilt on its next switch; commitNow applies this synchronously despite
                    // saved state.
                    childFragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(it.id, frag, popupTag(type)).commitNowAllowingStateLoss()
                }
            } else {
                record = false
                Log.e(logTag, "switchTo target is null $type")
            }
        } else {
            if (typed is P2PChatFragment) {
                // An existing P2P screen is reused for a new peer by writing the stored user id
                // into its arguments and applying them.
                val argumentsDefault = (if (typed.arguments != null) typed.arguments else Bundle())!!
                argumentsDefault.putString("user_id", p2pUserId)
                typed.applyArguments(argumentsDefault)
            }
            // Only a hidden fragment is shown; a visible one is neither re-shown nor recorded.
            if (!typed.isVisible) {
                Log.i(logTag, "switchTo target to show $type")
                childFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .show(typed).commitNowAllowingStateLoss()
            } else {
                record = false
                Log.i(logTag, "switchTo target is showing $type")
            }
        }
        if (record) {
            mBackStack.addLast(type)
        }
    }

    /**
     * 移除所有类型的子界面
     */
    fun removeAllPopups() {
        // Without a host the child fragment manager cannot be used, so nothing is removed.
        if (host == null) return
        val fragmentManager = childFragmentManager
        val ft = fragmentManager.beginTransaction()
        // Every type's tag is checked so all popup screens go in one transaction, which, unlike
        // switchTo, commits asynchronously.
        for (type in IMPopup.Type.values()) {
            val fragment = fragmentManager.findFragmentByTag(popupTag(type))
                fragment?.let {
                    ft.remove(it)
            }
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * 将滑动偏移传递给最近会话界面
     */
    fun applyRecentAlpha(slideOffset: Float) {
        (childFragmentManager.findFragmentByTag(popupTag(IMPopup.Type.RECENT)) as? MessageCenterNewFragment)?.onSlideOffset(slideOffset)
        // Sliding the popup also hides any open soft keyboard.
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
    }

}
