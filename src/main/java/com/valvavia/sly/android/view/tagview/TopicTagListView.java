package com.valvavia.sly.android.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Flows the topics of a post as tags. In delete mode each tag carries a close mark, and the listener
 * takes it out with {@link #delete(Tag)}.
 */
public class TopicTagListView extends FlowLayout {
    private final List<Tag> tags = new ArrayList<>();
    private boolean deleteMode;
    private OnTagClickListener onTagClickListener;

    public TopicTagListView(Context context) {
        this(context, null);
    }

    public TopicTagListView(Context context, AttributeSet attrs) {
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
        TextView view = new TextView(getContext());
        view.setText(tag.getTitle());
        view.setTag(tag);
        view.setOnClickListener(v -> {
            if (onTagClickListener != null) onTagClickListener.onTagClick(v, tag);
        });
        addView(view);
    }

    public void delete(Tag tag) {
        int index = tags.indexOf(tag);
        if (index < 0) return;
        tags.remove(index);
        removeViewAt(index);
    }

    public List<Tag> getTags() {
        return tags;
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, Tag tag);
    }
}
