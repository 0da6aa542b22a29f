/*
 * Shows a centered dialog that asks for a name for a set of key positions, fills in the given
 * name, and reports the trimmed name through OnSaveVkListener. onCreate binds the input and both
 * buttons. onClick checks the input on confirm, and the dialog closes on confirm or cancel.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

public class SaveVirtualKeyPopup extends CenterPopupView implements View.OnClickListener {


    public interface OnSaveVkListener {
        void onSave(String nameStr);
    }

    public EditText nameInput;
    public String vkName;
    public OnSaveVkListener listener;

    public SaveVirtualKeyPopup(@NonNull Context context, String vkName) {
        super(context);
        this.vkName = vkName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_save_vk;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.fd_width);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nameInput = findViewById(R.id.input_vk_name);
        // A null or empty vkName leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(vkName)) {
            nameInput.setText(vkName);
        }
        findViewById(R.id.save_ok).setOnClickListener(this);
        findViewById(R.id.save_cancel).setOnClickListener(this);
    }

    public void setOnSaveVkListener(OnSaveVkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_ok) {
            // The name is trimmed before the check, so "  A1 " is passed on as "A1" and input made
            // only of spaces counts as empty.
            if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                if (listener != null) {
                    listener.onSave(nameInput.getText().toString().trim());

                }
            } else {
                // Blank input sets an error on the field and returns early, so the dialog stays
                // open for the user to fix it.
                nameInput.setError("请输入该套键位名称");
                return;
            }
        } else if (v.getId() != R.id.save_cancel) {
            // Clicks from any other view are ignored. Only confirm with a valid name, or cancel,
            // reaches dismiss.
            return;
        }
        dismiss();
    }
}
