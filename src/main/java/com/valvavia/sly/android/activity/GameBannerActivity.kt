/*
 * Shows a full-screen, swipeable gallery of images whose URLs arrive as a JSON array in the
 * launching intent, opening at a chosen index. start() packs the index, the JSON and a flag saying
 * whether a fade animation was used. onDataPrepared() reads these extras back, builds the pager
 * adapter and sets the first indicator text. Each page change goes through the listener into
 * updateIndicator(), which rewrites the "n/total" label. Each page is a PhotoView that closes the
 * screen on tap and, on long press, offers to save its image to the album once storage permissions
 * are granted.
 */
package com.valvavia.sly.android.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityGameBannerBinding
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.photoview.PhotoView
import com.valvavia.sly.android.view.photoview.ViewPagerFixed
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GameBannerActivity : VbBaseActivity<ActivityGameBannerBinding>() {
    private var pageAdapter: MyPageAdapter? = null
    private var bannerUrls: ArrayList<String>? = null
    private var currentPosition = 0
    private var initialPosition = 0

    /**
     * Gson parses the EXTRA_BANNER JSON into a raw ArrayList, and the cast does not check element
     * types, so each entry is later used as a URL string by instantiateItem().
     */
    fun getBannerList(): ArrayList<String>? {
        val json = intent.getStringExtra(EXTRA_BANNER)
        return GsonUtils.fromJson(json, ArrayList::class.java) as ArrayList<String>?
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityGameBannerBinding {
        return ActivityGameBannerBinding.inflate(inflater, container, true)
    }

    private fun initBannerViews() {
        binding?.viewPager?.setOnPageChangeListener(pageChangeListener)
        // A limit of 1 keeps one page on each side of the current one alive, so at most three
        // PhotoViews are attached at once.
        binding?.viewPager?.setOffscreenPageLimit(1)
        pageAdapter = MyPageAdapter(bannerUrls)
        binding?.viewPager?.setAdapter(pageAdapter)
        binding?.viewPager?.setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_10))
        binding?.viewPager?.setM_bSwip(false)
        binding?.backView?.setOnClickListener { v: View -> onBackClicked(v) }
        // The jump uses no scroll animation, so the chosen image appears directly instead of
        // sliding in from the first page.
        binding?.viewPager?.setCurrentItem(initialPosition, false)
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    /**
     * Converts the zero-based page index to a one-based label, so position 2 in a list of 5 URLs
     * shows "3/5". If no list was parsed, the label is left untouched.
     */
    private fun updateIndicator(position: Int) {
        if (bannerUrls != null) {
            binding?.indicator?.text = (position + 1).toString() + "/" + bannerUrls!!.size
        }
        if (initialPosition != position) {
            initialPosition = position
        }
    }

    override fun onDataPrepared() {
        initTitleBar("", false, showRightButton = false)
        // The URL list must be loaded before initBannerViews(), because the adapter fixes its page count
        // when it is constructed.
        bannerUrls = getBannerList()
        // Defaults to the first image when the caller gave no position.
        initialPosition = intent.getIntExtra(EXTRA_POSITION, 0)
        initBannerViews()
        // onPageSelected does not fire when the pager is already on the requested item, such as
        // index 0, so the indicator is set here for the first display.
        updateIndicator(initialPosition)
    }

    /**
     * The "source" flag is read before super.finish(). When it is true, the same fade pair that
     * start() used is applied, so the exit animation matches the entry.
     */
    override fun finish() {
        val hasTransition = intent.getBooleanExtra("source", false)
        super.finish()
        if (hasTransition) {
            overridePendingTransition(android.R.anim.fade_in, R.anim.fast_fade_out)
        }
    }

    override fun setupViews() {
        // Light status-bar text and no fitting to system windows let the black image pages draw
        // beneath the status bar.
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(false, 0.2f)
        bar.fitsSystemWindows(false)
        bar.init()
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        // Only selection matters here. Scroll offsets and scroll states are ignored.
        override fun onPageSelected(arg0: Int) {
            currentPosition = arg0
            updateIndicator(currentPosition)
        }

        override fun onPageScrollStateChanged(arg0: Int) {}
    }

    /**
     * The page count is fixed from urls when the adapter is built. Replacing urls later changes
     * the count only if itemCount is also set.
     */
    inner class MyPageAdapter(
        /**
         * 显示的数据
         */
        var urls: ArrayList<String>?
    ) : PagerAdapter() {
        private var count: Int
        override fun getCount(): Int {
            return count
        }

        var itemCount: Int
            get() = count
            set(count) {
                this.count = count
            }

        override fun isViewFromObject(arg0: View, obj: Any): Boolean {
            return arg0 === obj
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page whenever the data set is
         * reported as changed.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Expects the container and the page object to be the ViewPagerFixed and PhotoView created
         * in instantiateItem().
         */
        override fun destroyItem(arg0: View, position: Int, arg2: Any) {
            (arg0 as ViewPagerFixed).removeView(arg2 as PhotoView)
        }

        override fun instantiateItem(arg0: View, arg1: Int): Any {
            LogUtils.d("GameBannerActivity <instantiateItem> arg1:$arg1 arg0:$arg0")
            // The PhotoView itself is the key object for the page, which is why isViewFromObject
            // compares by identity.
            val view = PhotoView(this@GameBannerActivity)
            try {
                view.setBackgroundColor(Color.BLACK)
                view.setmPhotoUrl(urls!![arg1])
                view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                view.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A single tap anywhere on the image closes the gallery.
                view.setOnViewTapListener { v, w, h -> finish() }
                view.setOnLongClickListener {
                    // The two labels are matched by their text in the callback below. Only the
                    // first one acts, and choosing the second just dismisses the list.
                    val capitals = arrayOf("保存图片","取消")
                    XPopup.Builder(view.context)
                        .isLightStatusBar(true)
                        .asCenterList(null,
                            capitals, null, -1, { _: Int, string: String ->
                                if (string == "保存图片"){
                                    // If either storage permission is missing, an explanatory
                                    // floating window is shown before the system prompt. The
                                    // request callback hides it whatever the outcome.
                                    if (!PermissionX.isGranted(this@GameBannerActivity,
                                            Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                        !PermissionX.isGranted(this@GameBannerActivity,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        val title = this@GameBannerActivity.getString(R.string.permission_storage_float_title)
                                        val desc = this@GameBannerActivity.getString(
                                            R.string.permission_storage_float_desc)
                                        AppUtil.showMsgFloatWindow(title, desc)
                                    }
                                    PermissionX.init(this@GameBannerActivity)
                                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                                            AppUtil.hideMsgFloatWindow()
                                            if (allGranted) {
                                                // Fetches the page's own URL as a bitmap. DATA
                                                // caching reuses the downloaded source bytes, and
                                                // the decoded result goes to BitmapSaveTarget.
                                                Glide.with(view.context).asBitmap()
                                                    .load(view.getmPhotoUrl())
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .into(BitmapSaveTarget())
                                            } else {
                                                // Shown when the user denies at least one of the two
                                                // permissions.
                                                this@GameBannerActivity.showToast(this@GameBannerActivity.getString(R.string.permission_storage)
                                                )
                                            }
                                        }
                                }
                            }, R.layout.bottom_list_view, R.layout.bottom_list_item_view).show()
                    // Returning true consumes the long press, so no tap handling follows it.
                    true
                }
                // On-screen display goes through the shared loader. Only the save path above uses
                // Glide directly.
                GlideImageLoader.getInstance().loadImage(this@GameBannerActivity, view.getmPhotoUrl(), view)
                (arg0 as ViewPagerFixed).addView(view)
            } catch (e: Exception) {
                LogUtils.d("GameBannerActivity <instantiateItem> exception:" + e.message)
            }
            return view
        }

        override fun finishUpdate(container: View) {}

        /**
         * Writes the loaded bitmap to the album as a JPEG. A non-null result from save2Album
         * counts as success, and any other result shows the failure tip.
         */
        internal inner class BitmapSaveTarget : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                    ToastUtil.showSuccessTip("已保存到相册")
                } else {
                    ToastUtil.showUnusualTip("保存失败")
                }
            }

            /**
             * Nothing is kept from the bitmap after saving, so there is no reference to release
             * here.
             */
            override fun onLoadCleared(placeholder: Drawable?) {}
        }

        /**
         * A null list gives zero pages, so the pager shows nothing instead of failing on urls!!.
         */
        init {
            count = if (urls != null) {
                urls!!.size
            } else {
                0
            }
        }
    }

    companion object {

        const val EXTRA_POSITION = "position"
        const val EXTRA_BANNER = "banner"

        /**
         * 启动对应页面
         * [activity] 来源 Activity
         * [banner]   图片地址列表的 JSON
         */
        fun start(activity: Activity, position: Int, banner: String, view: View? = null) {
            val intent = Intent(activity, GameBannerActivity::class.java)
            intent.putExtra(EXTRA_POSITION, position)
            intent.putExtra(EXTRA_BANNER, banner)
            intent.putExtra("source", view != null)
            if (view != null) {
                // The view serves only as a flag: its presence selects the fade animation, and it
                // is not used as a shared element.
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    activity,
                    android.R.anim.fade_in,
                    R.anim.fast_fade_out
                ).toBundle()
                activity.startActivity(intent, options)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
