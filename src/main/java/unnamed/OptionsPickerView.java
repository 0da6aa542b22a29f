package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing the options; tapping one tells the builder's listener its index. */
public class OptionsPickerView {

    private final OptionsPickerBuilder builder;
    private final List<String> items = new ArrayList<>();

    OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<String> options) {
        items.clear();
        items.addAll(options);
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setItems(items.toArray(new String[0]), (d, which) -> builder.listener.onOptionsSelect(which, 0, 0, null))
                .create();
        dialog.show();
        if (builder.bgColor != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.bgColor));
        }
    }
}
