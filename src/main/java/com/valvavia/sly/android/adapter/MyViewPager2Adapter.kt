/*
 * Backs a ViewPager2 with a plain in-memory list of fragment instances. The page at an index is
 * whatever fragment sits at that index, and the page count is the list size. Callers build the
 * list with the add methods and must notify the adapter themselves after any change, since none of
 * the mutators do.
 */
package com.valvavia.sly.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyViewPager2Adapter : FragmentStateAdapter {

    //    Fragment 列表
    @JvmField val fragments = mutableListOf<Fragment>()

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    /**
     * 添加一个
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    /**
     * 添加 多个
     */
    fun addFragments(vararg fragment: Fragment) {
        fragments.addAll(fragment)
    }

    fun appendFragments(vararg fs: Fragment) {
        fragments.addAll(fs)
    }

    /**
     * Returns the stored instance at that index rather than creating a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getFragments(): List<Fragment> {
        return fragments
    }

    fun clearFragments() {
        fragments.clear()
    }

    /**
     * removeAt throws IndexOutOfBoundsException when i is outside 0 until size.
     */
    fun removeFragment(i: Int) {
        fragments.removeAt(i)
    }
}
