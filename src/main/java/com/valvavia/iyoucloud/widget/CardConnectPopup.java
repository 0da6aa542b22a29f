/*
 * A centred popup that shows a caller-supplied message with cancel and connect buttons. The text
 * is stored by the constructor and put into the layout in onCreate. A listener registered through
 * setOnConnectListener is told when connect is pressed, and both buttons close the popup.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

public class CardConnectPopup extends CenterPopupView {

    public String content;

    public CardConnectPopup(@NonNull Context context,String content) {
        super(context);
        // Kept in a field because the layout views do not exist until onCreate runs.
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_card_connect;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.card_center_connect_width);
    }

    public interface ConnectListener{
        void onConnect();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView content_tv = findViewById(R.id.card_content);

        content_tv.setText(content);

        findViewById(R.id.cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.connect_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), and a null listener just means the popup
                // closes with no callback.
                if(connectListener!=null)
                    connectListener.onConnect();
                dismiss();
            }
        });

    }

    public ConnectListener connectListener;

    /**
     * This can be set at any time before the connect button is tapped, because the click handler
     * reads the field only when a click happens.
     */
    public void setOnConnectListener(ConnectListener connectListener){
        this.connectListener = connectListener;
    }
}
