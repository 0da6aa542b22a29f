/*
 * Base fragment that hands loading callbacks, toasts, loading dismissal and login navigation to
 * its host activity, picked by the host's type and skipped when detached or hosted by another
 * type. Its view comes from getLayoutId() or, when that is 0, from createView. The framework then
 * calls onViewCreated, which runs the listener hooks, and later onActivityCreated, which runs the
 * view and data hooks. Resume and pause report page start and end to MobclickAgent under the
 * class's simple name, and each lifecycle step is logged.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.MyBaseActivity
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.umeng.analytics.MobclickAgent

/**
 * Each LoadingRequestListener callback checks BaseActivity before MyBaseActivity, so a host
 * matching both takes the BaseActivity branch.
 */
abstract class BaseFragment : Fragment(),LoadingRequestListener{

    /** The layout; a fragment gives it here or as [layoutResId] (0: [createView] builds the view). */
    @LayoutRes
    open fun getLayoutId(): Int = layoutResId

    @get:LayoutRes
    open val layoutResId: Int get() = 0

    /**
     * Used only when getLayoutId() returns 0; the default null leaves the fragment without a view,
     * so the framework skips onViewCreated and its listener hooks.
     */
    open fun createView(inflater: LayoutInflater, group: ViewGroup?, b: Boolean): View?{return null}

    override fun start(requestId: Int) {
        activity?.let {
            if (it is BaseActivity) {
                it.start(requestId)
            } else if (it is MyBaseActivity) {
                it.start(requestId)
            }
        }
    }

    /**
     * Reports false when detached or when the host is neither supported type.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return when (val host = activity) {
            is BaseActivity -> host.isLoadingEnable(requestId)
            is MyBaseActivity -> host.isLoadingEnable(requestId)
            else -> false
        }
    }

    override fun end(requestId: Int) {
        activity?.let {
            if (it is BaseActivity) {
                it.end(requestId)

            } else if (it is MyBaseActivity) {
                it.end(requestId)
            }
        }
    }


    /**
     * A null throwable is dropped here and never reaches the host.
     */
    override fun error(e: Throwable?, whichRequest: Int) {
        activity?.let {
            if (e != null) {
                if (it is BaseActivity) {
                    it.error(e, whichRequest)
                } else if (it is MyBaseActivity) {
                    it.error(e, whichRequest)
                }
            }
        }
    }


    /**
     * Only BaseActivity and BaseStartGameActivity hosts are asked; with any other host this does
     * nothing.
     */
    fun dismissLoading() {
        activity?.let {
            if (it is BaseActivity) {
                it.dismissLoading()
            } else if (it is BaseStartGameActivity) {
                it.dismissLoading()
            }
        }
    }

    /**
     * BaseActivity hosts show it through showMessage, MyBaseActivity hosts through showToast.
     */
    fun showToast(msg: String?) {
        activity?.let {
            if (it is BaseActivity) {
                it.showMessage(msg)
            } else if (it is MyBaseActivity) {
                it.showToast(msg)
            }
        }
    }

    fun showMessageWithIcon(msg: String?, @DrawableRes resId: Int) {
        activity?.let {
            if (it is BaseActivity) {
                it.showToast(msg, resId)
            } else if (it is MyBaseActivity) {

                it.showToast(msg, resId)
            }
        }
    }

    /** The hosting page when it is one of the app's (null once detached). */
    fun getSlyActivity(): com.valvavia.sly.android.activity.SlyActivity? =
        activity as? com.valvavia.sly.android.activity.SlyActivity

    fun showMessage(msg: String?) = showToast(msg)

    fun closeLoadingDialog() = dismissLoading()

    /** Opens login from the hosting page. */
    fun toLogin() {
        // Non-BaseActivity hosts start the login page by class name inside the host's package.
        val host = activity ?: return
        if (host is BaseActivity) host.navigateToLogin()
        else startActivity(android.content.Intent().setClassName(host, "com.valvavia.sly.android.activity.LoginActivity"))
    }

    fun gotoLogin() = toLogin()
    fun showLogin() = toLogin()
    fun openLogin() = toLogin()

    open fun onUserVisibleChanged(visiable: Boolean) {}

    /**
     * Runs after onViewCreated, so the listener hooks have already run when initView, initViews,
     * initRecyclerViews, initData and onReady run, in that order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Log.i(TAG, String.format("%s:onActivityCreated()", this))
        initView()
        initViews()
        initRecyclerViews()
        initData()
        onReady()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, String.format("%s:onCreateView()", this))
        // getLayoutId() is read twice, so an override should return the same id on both calls.
        return if (getLayoutId() != 0) {
            inflater.inflate(getLayoutId(), container, false)
        } else createView(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, String.format("%s:onDestroyView()", this))
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, String.format("%s:onPause()", this))
        // Paired with onPageStart in onResume under the same simple class name, so two fragment
        // classes with one simple name report as one page.
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, String.format("%s:onResume()", this))
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, String.format("%s:onSaveInstanceState()", this))
    }

    override fun onStart() {
        super.onStart()
        Log.i(TAG, String.format("%s:onStart", this))
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, String.format("%s:onStop()", this))
    }

    /**
     * Listener hooks run in a fixed order: initListener, initListeners, setupListeners,
     * bindListeners, setRefreshListener, initEvent, applyEvent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, String.format("%s:onViewCreated()", this))
        initListener()
        initListeners()
        setupListeners()
        bindListeners()
        setRefreshListener()
        initEvent()
        applyEvent()
    }

    open fun initData() {
    }

    open fun initView() {}

    open fun initListener() {}

    open fun initEvent() {}

    // The same steps under the other names the fragments override.
    open fun initViews() {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun applyEvent() {}
    open fun bindListeners() {}
    open fun setRefreshListener() {}
    open fun initRecyclerViews() {}
    open fun onReady() {}

    /** A view of this fragment's view by id; fragments that keep them cached override these. */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)
    /**
     * Both lookups route through findCachedView, so overriding it changes all three; all return
     * null before the view exists or after onDestroyView.
     */
    open fun getCachedView(id: Int): View? = findCachedView(id)
    open fun findViewById(id: Int): View? = findCachedView(id)
    open fun clearViews() {}

    /**
     * Only delegates to the listener's default, so overriding it changes what a response does.
     */
    override fun <T> updateData(dataItem: ResponseItem<T>?, requestId: Int) {
        super.updateData(dataItem, requestId)
    }

    override fun requestData(requestId: Int) {
        super.requestData(requestId)
    }

    companion object {
        /**
         * Every subclass logs under "BaseFragment"; the instance's toString in each message tells
         * fragments apart.
         */
        val TAG = BaseFragment::class.java.simpleName
    }

    /** A toast with [iconRes] (0 for none), through the page's own toast. */
    fun showToast(msg: String?, @androidx.annotation.DrawableRes iconRes: Int) {
        (activity as? BaseActivity)?.showToast(msg, iconRes) ?: showToast(msg)
    }

    /**
     * The warning icon shows only on BaseActivity hosts; other hosts get the plain toast from
     * showToast(msg).
     */
    fun showErrorToast(msg: String?) = showToast(msg, com.valvavia.sly.android.R.mipmap.icon_tips_unusual)
}
