// Stand-in for the Cocos Creator Android runtime (CocosActivity in the form this app builds on, over its view-binding page): no game engine runs; the surface is only laid out.
package com.cocos.lib;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.activity.ViewBindingBaseActivity;

/** Makes the game surface, then lays out the page as its base does. */
public abstract class CocosActivity<VB extends ViewBinding> extends ViewBindingBaseActivity<VB> implements SurfaceHolder.Callback {
    protected int contentViewId;
    protected SurfaceView mSurfaceView;

    protected void onCreateSurfaceView() {
        mSurfaceView = new SurfaceView(this);
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateSurfaceView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
