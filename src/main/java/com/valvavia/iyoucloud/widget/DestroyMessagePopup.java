/*
 * A centred popup that shows fixed deletion-notice text from its layout and closes when its sure
 * button is tapped.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

public class DestroyMessagePopup extends CenterPopupView{


    public DestroyMessagePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_destroy_message;
    }


    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.connect_width);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Only the sure button is wired, and it just dismisses.
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
