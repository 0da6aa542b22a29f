package com.valvavia.sly.android.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows one {@link Tag}: its title, selected while the tag is checked. */
public class TagView extends TextView {
    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Tag tag) {
        setText(tag.getTitle());
        setSelected(tag.isChecked());
    }

    public interface OnTagClickListener {
        void onTagClick(TagView view, Tag tag);
    }
}
