/*
 * Lays out personality labels as inflated chips in a flow and keeps the public labels list
 * alongside the child views. Each chip and its optional cancel child carry the label bean as their
 * tag. removeLabel and notifyLabel find views through that tag, and clicks report it to
 * mOnItemClickListener. Chips come from the layout named by the itemViewLayoutResId XML attribute,
 * so without it labels are recorded but never shown.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean
import com.valvavia.sly.android.view.tagview.FlowLayout

class PersonalityLabelListView @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FlowLayout(context, attributeSet, defStyle), View.OnClickListener {

    val TAG = "PersonalityLabelView"

    @Synchronized
    fun removeLabel(label: PersonalityLabelBean?) {
        Log.i(TAG, "removeLabel $label")
        // Views are matched by tag equality; a null label leaves the list untouched but still
        // matches any child whose tag is null.
        label?.let { labels.remove(it) }
        children
                .filter {
                    it.tag == label
                }
                .forEach { view ->
                    Log.i(TAG, "removeLabel removeView")
                    removeView(view)
                }
    }

    @Synchronized
    fun notifyLabel(label: PersonalityLabelBean?, selected: Boolean) {
        children
                .filter {
                    it.tag == label
                }
                .forEach { view ->
                    Log.i(TAG, "removeLabel removeView")
                    view.isSelected = selected
                }
    }

    /**
     * Not synchronized as a whole; each removeLabel call locks on its own.
     */
    fun removeLabels(labels: List<PersonalityLabelBean>?) {
        if (labels == null) {
            return
        }
        for (i in labels.indices) {
            removeLabel(labels[i])
        }
    }

    @Synchronized
    fun setLabels(labels: List<PersonalityLabelBean>?) {
        // A null list keeps the current labels, while an empty list clears everything.
        if (labels == null) {
            return
        }
        removeAllViews()
        this.labels.clear()
        for (i in labels.indices) {
            addLabel(labels[i])
        }
    }

    @Synchronized
    fun addLabel(label: PersonalityLabelBean?) {
        if (label == null) {
            return
        }
        // The label is recorded even when no chip can be inflated because the attribute was
        // missing.
        labels.add(label)
        inflateTagView(label)
    }

    fun addLabels(labels: List<PersonalityLabelBean>?) {
        if (labels == null) {
            return
        }
        for (i in labels.indices) {
            addLabel(labels[i])
        }
    }

    val labels= mutableListOf<PersonalityLabelBean>()
    private var itemViewLayoutResId = 0

    interface OnItemClickListener2 {
        fun onItemClick(view: View?, label: PersonalityLabelBean?)
    }

    private fun inflateTagView(label: PersonalityLabelBean) {
        // Zero means the attribute was absent, so no view is created.
        if (itemViewLayoutResId > 0) {
            Log.i(TAG, "inflateTagView $itemViewLayoutResId.")
            // Inflated without a parent, so addView gives the chip the flow layout's default
            // layout params.
            val view = LayoutInflater.from(context).inflate(itemViewLayoutResId, null, false)
            val tagName = view.findViewById<TextView>(R.id.label_name)
            tagName?.text = label.name
            view.tag = label
            view.setOnClickListener(this)
            // The cancel view gets the same tag and listener, so onClick reports the label for
            // either target and the receiving listener tells them apart by the view.
            val cancelView = view.findViewById<View>(R.id.label_cancel)
            cancelView?.let {
                it.tag = label
                it.setOnClickListener(this)
            }
            addView(view)
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        // Read from the app's custom attribute namespace, falling back to 0 when it is missing.
        itemViewLayoutResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemViewLayoutResId", 0)
        // An id with no resource entry is caught and logged as null rather than failing
        // construction.
        Log.i(TAG, "init mItemViewLayoutResId=" + itemViewLayoutResId + ", " + try {
            resources.getResourceEntryName(itemViewLayoutResId)
        } catch (e: Exception) {
            null
        })
    }

    /**
     * Declaration order matters: labels and itemViewLayoutResId are initialised above this block,
     * so the value read here is not reset afterwards.
     */
    init {
        initAttributes(attributeSet)
    }

    var mOnItemClickListener: OnItemClickListener2? = null

    override fun onClick(v: View) {
        // The safe cast passes null when a clicked view's tag is not a label bean.
        mOnItemClickListener?.onItemClick(v, v.tag as? PersonalityLabelBean)
    }
}
