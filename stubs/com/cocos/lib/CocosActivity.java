// Stand-in for the Cocos Creator Android runtime (CocosActivity in the form this app builds on): no game engine runs; the surface is only laid out.
package com.cocos.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lays out the binding, makes the game surface and runs the init steps in order; the activity
 * takes app events while it lives (the subclass unregisters it when it goes).
 */
public abstract class CocosActivity<VB extends ViewBinding> extends AppCompatActivity implements SurfaceHolder.Callback {
    protected int contentViewId;
    protected SurfaceView mSurfaceView;
    private VB viewBinding;

    public abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    public VB getViewBinding() {
        return viewBinding;
    }

    protected abstract void initImmersionBar();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void applyEvent();

    protected void onCreateSurfaceView() {
        mSurfaceView = new SurfaceView(this);
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        viewBinding = getViewBinding(getLayoutInflater(), root);
        setContentView(root);
        onCreateSurfaceView();
        initImmersionBar();
        initView();
        initData();
        applyEvent();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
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
