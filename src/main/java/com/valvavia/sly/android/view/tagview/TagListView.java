package com.valvavia.sly.android.view.tagview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** Flows one {@link TagView} per tag; a click on a tag goes to the listener with its tag. */
public class TagListView extends FlowLayout {
    private final List<Tag> tags = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setTags(List<? extends Tag> list) {
        tags.clear();
        removeAllViews();
        if (list == null) return;
        for (Tag tag : list) addTag(tag);
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        TagView view = new TagView(getContext());
        view.bind(tag);
        view.setOnClickListener(v -> {
            if (onTagClickListener != null) onTagClickListener.onTagClick(view, tag);
        });
        addView(view);
    }

    public List<Tag> getTags() {
        return tags;
    }

    public TagView.OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public interface OnTagClickListener extends TagView.OnTagClickListener {
    }
}
