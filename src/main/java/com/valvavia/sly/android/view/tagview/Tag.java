package com.valvavia.sly.android.view.tagview;

/** One entry of a tag list: an id the caller chooses, the text shown, and whether it is checked. */
public class Tag {
    private long id;
    private String title = "";
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
