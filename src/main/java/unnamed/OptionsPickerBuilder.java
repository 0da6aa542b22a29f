package unnamed;

import android.content.Context;

/** Builds a one-column options picker; the choice goes to the listener. */
public class OptionsPickerBuilder {

    final Context context;
    final OnOptionsSelectListener listener;
    int bgColor;
    int titleBgColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
