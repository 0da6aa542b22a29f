package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.sdk.bean.KeyPressBean
import com.valvavia.sly.android.sdk.bean.VirtualKey

/**
 * The settings of one virtual key while keys are edited: its size step, press mode (1 plain,
 * 2 lock, 3 repeat at a frequency), the half-screen options of a stick (302/303), the combination
 * mode and interval of a combination key (105), and the actions edit, split up (wheels and
 * toolbars) and delete. Each change goes to the key's OnConfigVkListener at once. The main
 * constructor takes a keyboard key: its mode, labels, combination keys, repeat frequency and
 * combination settings.
 */
class ConfigVirtualKeyPopup(
    context: Context,
    private val type: Int,
    private var sizeGear: Int,
    private var keyMode: Int,
    private val keyPressBean: KeyPressBean?,
    private val vkList: List<VirtualKey>?,
    private var frequencyValue: Int,
    private var combinationKeyMode: Int,
    private var combinationKeyTimeInterval: Int
) : CenterPopupView(context) {

    interface OnConfigVkListener {
        fun onKeyModelChanged(KeyModel: Int)
        fun onSizeChanged(size: Int)
        fun onFrequencyChanged(frequency: Int)
        fun onLeftHalfScreenForRocker(openLeftHalfScreenRocker: Boolean)
        fun onRightHalfScreenForRocker(openRightHalfScreenRocker: Boolean)
        fun onDelete()
        fun onEdit()
        fun onCombinationKeyModelChanged(KeyModel: Int)
        fun onCombinationKeyTimeInterval(CombinationkeyTimeInterval: Int)
        fun onJieSa()
        fun onUpdateKeyImage(keyImage: String?)
        fun onSwitchVkStyle(VkStyle: Int)
        fun onPadStyle(am: Int, vol: Int) {}
    }

    @set:JvmName("onConfigVkListenerValue") var onConfigVkListener: OnConfigVkListener? = null

    /** A wheel or toolbar with its keys. */
    constructor(context: Context, type: Int, sizeGear: Int, keyPressBean: KeyPressBean?, vkList: List<VirtualKey>?) :
        this(context, type, sizeGear, 0, keyPressBean, vkList, 0, 0, 0)

    /** A mouse or free key with its mode and repeat frequency. */
    constructor(context: Context, type: Int, sizeGear: Int, keyMode: Int, frequencyValue: Int, keyPressBean: KeyPressBean?) :
        this(context, type, sizeGear, keyMode, keyPressBean, null, frequencyValue, 0, 0)

    /** A rocker; its half-screen flags travel in keyPressBean (always-press right, fire-long-press left). */
    constructor(context: Context, type: Int, sizeGear: Int, keyPressBean: KeyPressBean?) :
        this(context, type, sizeGear, 0, keyPressBean, null, 0, 0, 0)

    fun setOnConfigVkListener(listener: OnConfigVkListener) {
        onConfigVkListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.argb(230, 30, 30, 30))
            setPadding(32, 24, 32, 24)
        }
        root.addView(stepper("大小", { sizeGear }) { sizeGear = (sizeGear + it).coerceIn(0, 10); onConfigVkListener?.onSizeChanged(sizeGear) })
        if (type < 300 || type in 500..599) {
            root.addView(choice("模式", listOf("点按", "锁定", "连发"), { keyMode }) {
                keyMode = it
                onConfigVkListener?.onKeyModelChanged(it)
            })
            root.addView(stepper("连发频率", { frequencyValue }) {
                frequencyValue = (frequencyValue + it).coerceIn(1, 20)
                onConfigVkListener?.onFrequencyChanged(frequencyValue)
            })
        }
        if (type == 105) {
            root.addView(choice("组合方式", listOf("同时", "依次"), { combinationKeyMode }) {
                combinationKeyMode = it
                onConfigVkListener?.onCombinationKeyModelChanged(it)
            })
            root.addView(stepper("间隔", { combinationKeyTimeInterval }) {
                combinationKeyTimeInterval = (combinationKeyTimeInterval + it * 50).coerceAtLeast(0)
                onConfigVkListener?.onCombinationKeyTimeInterval(combinationKeyTimeInterval)
            })
        }
        if (type == 302 || type == 303) {
            var right = keyPressBean?.isAlwaysPress == true
            var left = keyPressBean?.isFireLongPress == true
            root.addView(toggle("右半屏摇杆", { right }) { right = !right; onConfigVkListener?.onRightHalfScreenForRocker(right) })
            root.addView(toggle("左半屏摇杆", { left }) { left = !left; onConfigVkListener?.onLeftHalfScreenForRocker(left) })
        }
        val actions = LinearLayout(context)
        if (type == 105 || type in 400..499 || type in 600..699) actions.addView(action("编辑") { onConfigVkListener?.onEdit(); dismiss() })
        if (!vkList.isNullOrEmpty() && (type in 400..499 || type in 600..699)) actions.addView(action("解散") { onConfigVkListener?.onJieSa(); dismiss() })
        actions.addView(action("删除") { onConfigVkListener?.onDelete(); dismiss() })
        actions.addView(action("完成") { dismiss() })
        root.addView(actions)
        contentContainer.addView(root)
    }

    private fun label(text: String) = TextView(context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        setPadding(16, 12, 16, 12)
    }

    private fun action(text: String, onClick: () -> Unit) = label(text).apply { setOnClickListener { onClick() } }

    private fun stepper(title: String, value: () -> Int, onStep: (Int) -> Unit) = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        val valueView = label(value().toString())
        addView(label(title))
        addView(action("-") { onStep(-1); valueView.text = value().toString() })
        addView(valueView)
        addView(action("+") { onStep(1); valueView.text = value().toString() })
    }

    private fun choice(title: String, options: List<String>, value: () -> Int, onPick: (Int) -> Unit) = LinearLayout(context).apply {
        addView(label(title))
        val views = options.mapIndexed { index, option -> action(option) { onPick(index + 1) } }
        fun mark() = views.forEachIndexed { index, view -> view.isSelected = value() == index + 1; view.alpha = if (view.isSelected) 1f else 0.5f }
        views.forEach { view -> addView(view); view.setOnClickListener { onPick(views.indexOf(view) + 1); mark() } }
        mark()
    }

    private fun toggle(title: String, value: () -> Boolean, onToggle: () -> Unit) = action("") {}.apply {
        fun show() { text = "$title: ${if (value()) "开" else "关"}" }
        show()
        setOnClickListener { onToggle(); show() }
    }
}
