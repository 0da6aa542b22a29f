/*
 * A floating key view that inflates the shared virtual key layout into itself and labels the key
 * with the exit text. Every constructor chains to the three-argument one, so initView runs exactly
 * once however the view is built.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvavia.internetbar.sdk.R;

/**
 * Description : 退出
 */
public class ExitVkView extends BaseFloatView {
    public ExitVkView(Context context) {
        this(context, null);
    }

    public ExitVkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExitVkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Attaches the inflated layout to this view, so key_text is found among its own children.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.virtual_key_view,this);
        ((TextView) findViewById(R.id.key_text)).setText("退出");
    }
}
