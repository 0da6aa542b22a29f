/*
 * Runs one remote play session: it shows the remote desktop as an RTSP video, forwards local keys,
 * mouse and touch to the remote machine through SocketManager, and lets the user build, save and
 * use layouts of on-screen virtual keys. initData reads the connection values from the launching
 * intent and starts the control connection. onNetworkMsg then steps through the server's status
 * messages, and one of them starts playback. Playback and the one-second online-time timer shut
 * down in restartPlayback, onDestroy or onStop. The fields mVirtualMode, mCurrentVks and
 * mFloatViews are shared by the scheme list, the editor buttons and the save flow, and they always
 * change together.
 */
package com.valvavia.internetbar.sdk.activity;

import app.ui.vks.list.adapter.VksAdapter;
import com.valvavia.internetbar.sdk.widget.FloatHomePopup;
import com.valvavia.internetbar.sdk.widget.CommonPopup;
import com.valvavia.internetbar.sdk.widget.CourseFullScreenPopup;
import app.core.ui.game.controls.KeyButtonView;
import app.core.ui.game.controls.MouseButtonView;
import com.valvavia.internetbar.sdk.widget.MousePopup;
import com.valvavia.internetbar.sdk.widget.FloatQualityPopup;
import app.core.ui.game.controls.RockerView2;
import com.valvavia.internetbar.sdk.widget.SaveVirtualKeyPopup;
import com.valvavia.internetbar.sdk.widget.VirtualKeySchemePopup;
import com.valvavia.internetbar.sdk.widget.WheelPopup;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvavia.internetbar.sdk.R;
import com.valvavia.internetbar.sdk.bean.MachineBean;
import com.valvavia.internetbar.sdk.bean.VksBean;
import com.valvavia.internetbar.sdk.bean.VksList;
import com.valvavia.internetbar.sdk.common.ConnectServiceListener;
import com.valvavia.internetbar.sdk.http.HttpUtils;
import com.valvavia.internetbar.sdk.http.ResponseItem;
import com.valvavia.internetbar.sdk.manager.JniCallback;
import com.valvavia.internetbar.sdk.manager.SocketManager;
import com.valvavia.internetbar.sdk.media.IjkVideoView;
import com.valvavia.internetbar.sdk.utils.LogUtils;
import com.valvavia.internetbar.sdk.widget.BaseFloatView;
import com.valvavia.internetbar.sdk.widget.FloatView;
import com.valvavia.internetbar.sdk.widget.MyKeyboardView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.DialogHelper;
import app.kit.base.util.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.InputControllerFactory;
import unnamed.InputController;
import unnamed.InputHandler;
import unnamed.KeyCodeHolder;
import com.valvavia.internetbar.sdk.input.KeyboardTranslator;
import com.valvavia.internetbar.sdk.input.KeyboardPacket;
import unnamed.ListenerRegistry;
import unnamed.MmkvHelper;
import unnamed.MouseKeyMapper;
import unnamed.PageLifecycle;
import unnamed.PointerTracker;
import unnamed.StreamUtils;
import unnamed.TimeFormatter;
import unnamed.VirtualListener;

/**
 * Acts as the input sink for the video view through View listeners, IjkVideoView.InputCallbacks
 * and InputHandler. It also receives SocketManager callbacks through JniCallback, where
 * onNetworkMsg is the entry point.
 */
public final class GameActivity extends BaseActivity implements View.OnGenericMotionListener, View.OnTouchListener, PageLifecycle, IjkVideoView.InputCallbacks, InputHandler, JniCallback {
    public TextView mVkKeyboard;
    public TextView mVkHs;
    public TextView mVkMouse;
    public TextView mVkDefault;
    public TextView mVkChange;
    public TextView mVkExit;
    public FloatHomePopup mMenuPopup;
    public FloatQualityPopup mQualityPopup;
    //桥接参数
    public String mIp;
    public int mPort;
    public String mToken;
    public String mClientId;
    public String mAcId;
    public int mGameCode;
    public int mPlatformId;
    /**
     * When true, connectStream asks SocketManager to restart the video of the existing session
     * instead of running a full initalize. restartPlayback clears it so that a manual restart
     * always reinitializes.
     */
    public boolean mRestartVideo;
    public int mGameId;
    public boolean mGameFree;
    /**
     * A key into ListenerRegistry. The value -1 means no key came with the intent. onDestroy
     * removes the entry, so the listener lives only as long as this activity.
     */
    public int mListenerId = -1;
    //服务回调
    public ConnectServiceListener mConnectListener;
    //返回首页时为true，销毁时不再断开服务
    public boolean mFromOtherActivity;
    /**
     * Read by onStop. When true, onStop fully releases the player instead of pausing it.
     */
    public boolean mStopped;

    /**
     * Flipped only by mHideUiRunnable. While false, handleKeyDown, handleKeyUp and handleMotion
     * leave events unhandled.
     */
    public boolean mInputEnabled = true;
    /**
     * Integer.MIN_VALUE marks that no pointer position has been seen yet. updateMousePosition then
     * records the first position without sending a move.
     */
    public int mLastMouseX = Integer.MIN_VALUE;
    public int mLastMouseY = Integer.MIN_VALUE;
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * When false, a BACK key from a mouse source is sent as a right click. When true, the mouse
     * back and forward buttons (button bits 8 and 16) are forwarded instead.
     */
    public boolean mNoKeyCapture;
    /**
     * A bitmask of the KeyboardPacket modifier bits for the Shift, Alt and Ctrl keys held now.
     * updateModifierState maintains it.
     */
    public int mModifierState;
    /**
     * Set while the Ctrl+Shift+Z chord is down. The next key event posts the capture toggle and is
     * consumed.
     */
    public boolean mPendingModifier;
    public InputController mGestureDetector;
    public IjkVideoView mVideoView;
    public FloatView mFloatView;
    public ImageView mLoading;
    public FrameLayout mLoadFl;
    public MyKeyboardView mKeyboardView;
    public LinearLayout mVirtualLayout;
    public LinearLayout mVirtualChangeExit;
    public FrameLayout mVirtualFl;
    /**
     * Every virtual key view now in mVirtualFl, in the order it was added. The save flow
     * serializes this list, so addFloatViewAt and removeFloatView must keep it matched with the
     * container's children.
     */
    public ArrayList<BaseFloatView> mFloatViews = new ArrayList<>();
    public TextView mVkSave;
    public TextView mVkCancel;
    public TextView mVkCourse;
    public TextView mVkWheel;

    public static final int MSG_TIMER = 0;
    public static int MSG_READY = 1;
    public static int MSG_TIMEOUT = 2;
    /**
     * The window in milliseconds after a three-finger touch during which a single-pointer lift
     * counts as a tap for the virtual listener.
     */
    public static int CLICK_TIMEOUT_MS = 300;
    //在线时长 秒
    public long mOnlineTime;
    //切断视频流前设置，作为MachineBean的index回传
    public int mVirtualIndex;
    /**
     * Runs on the main thread. MSG_TIMER adds one second to mOnlineTime, refreshes the online time
     * in any popup now showing, and reposts itself every 1000 ms. MSG_TIMEOUT closes the activity
     * only if the loading layer is still visible, which means playback never reached the prepared
     * state.
     */
    public final Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMER) {
                mOnlineTime++;
                if (mMenuPopup != null && mMenuPopup.isShow()) {
                    mMenuPopup.setOnlineTime(String.format(getResources().getString(R.string.online_time), TimeFormatter.format(mOnlineTime)));
                }

                if (mQualityPopup != null && mQualityPopup.isShow()) {
                    mQualityPopup.setOnlineTime(String.format(getResources().getString(R.string.online_time), TimeFormatter.format(mOnlineTime)));
                }

                // Reposting keeps the count going until restartPlayback or onDestroy removes
                // pending MSG_TIMER messages.
                sendEmptyMessageDelayed(MSG_TIMER, 1000);
            } else if (msg.what == MSG_TIMEOUT) {
                if (mLoadFl.getVisibility() == View.VISIBLE) {
                    finish();
                    showToast("连接超时，请稍后重试");
                }
            }
        }
    };

    /**
     * 0 means building a new layout, 1 means using a saved scheme and 2 means editing one. The add
     * methods place views differently per mode, and the save flow picks update over add only in
     * mode 2.
     */
    public int mVirtualMode;
    public VksBean mCurrentVks;

    /**
     * One tracker per touch pointer index, for indexes 0 and 1. Entries stay null until onPrepared
     * creates them with the video size, and handleMotion skips null ones.
     */
    public final PointerTracker[] mPointers = new PointerTracker[2];

    /**
     * Switches capture based on the old value, then flips it. While enabled it calls disableCapture
     * and leaves mInputEnabled false, which makes the key and motion handlers return false.
     */
    public final Runnable mHideUiRunnable = new Runnable() {
        @Override
        public void run() {
            if (mInputEnabled) {
                mGestureDetector.disableCapture();
            } else {
                mGestureDetector.enableCapture();
            }
            mInputEnabled = !mInputEnabled;
        }
    };


    /**
     * Maps the negative codes from KeyboardTranslator to the values sent in the second argument of
     * SocketManager.keyboard. For example, -5 maps to 256. Any other code, 0 included, maps to 0,
     * which handleKeyDown reads as "send this code itself as the key".
     */
    public static final class KeyMap {
        public final int mapCode(int abstractCode) {
            switch (abstractCode) {
                case -2:
                    return 1;
                case -4:
                    return 64;
                case -5:
                    return 256;
                case -6:
                    return 91;
                case -7:
                    return 128;
                default:
                    return 0;
            }
        }
    }

    /**
     * Stateless, so a single shared instance serves both key handlers.
     */
    public static final KeyMap KEY_MAP = new KeyMap();

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable, checked or not,
        // is thrown as is. The caller infers T as RuntimeException, and the RuntimeException
        // return type lets call sites write "throw rethrow(e)" even though this method never
        // returns normally.
        throw (T) thrown;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_sdk;
    }

    /**
     * Must run before initListeners and initData, because both dereference these view fields
     * without null checks.
     */
    @Override
    public void initViews() {
        mVideoView = findViewById(R.id.video_view);
        mFloatView = findViewById(R.id.float_view);
        mLoading = findViewById(R.id.load_image);
        mLoadFl = findViewById(R.id.load_fl);
        mVirtualLayout = findViewById(R.id.virtual_layout);
        mVirtualFl = findViewById(R.id.virtual_key_container);
        mKeyboardView = findViewById(R.id.my_keyboard_view);

        mVkSave = findViewById(R.id.item_save);
        mVkCancel = findViewById(R.id.item_cancel);
        mVkCourse = findViewById(R.id.item_course);
        mVkMouse = findViewById(R.id.item_mouse);
        mVkKeyboard = findViewById(R.id.item_keyboard);
        mVkWheel = findViewById(R.id.item_wheel);
        mVkHs = findViewById(R.id.item_hs);
        mVkDefault = findViewById(R.id.item_default);
        mVirtualChangeExit = findViewById(R.id.virtual_change_exit);
        mVkChange = findViewById(R.id.item_change);
        mVkExit = findViewById(R.id.item_exit);
    }

    /**
     * Wires the floating menu button and the virtual-key editor bar. Each handler works on the
     * shared mVirtualMode, mCurrentVks and mFloatViews state, so the order of resets inside each
     * handler matters.
     */
    @Override
    public void initListeners() {
        mFloatView.setOnClickListener(v -> {
            // The menu opens only while neither the editor bar nor the change/exit bar is showing,
            // so menu actions cannot run during layout editing or use.
            if (mVirtualLayout.getVisibility() != View.VISIBLE && mVirtualChangeExit.getVisibility() != View.VISIBLE) {

                // The menu popup is built once and reused. Its click listener therefore captures
                // this activity for the whole session.
                if (mMenuPopup == null) {
                    mMenuPopup = new FloatHomePopup(this);
                    mMenuPopup.setOnClickListener(new FloatHomePopup.FloatClickListener() {
                        @Override
                        public void onClick(View v) {
                            int viewId = 0;
                            if (v != null) {
                                viewId = v.getId();
                            }
                            if (viewId == R.id.item_01) {
                                // A missing stored "quality" falls back to 33. A stored value that
                                // is not a number makes Integer.parseInt throw.
                                int level = TextUtils.isEmpty(MmkvHelper.getInstance().decodeString("quality")) ? 33 : Integer.parseInt(MmkvHelper.getInstance().decodeString("quality"));
                                mQualityPopup = new FloatQualityPopup(GameActivity.this, level, true);
                                if (mQualityPopup != null) {
                                    mQualityPopup.setOnClickListener(QualityClickListener.INSTANCE);
                                }
                                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(GameActivity.this);
                                builder.hasShadowBg(false);
                                builder.setDismissOnTouchOutside(false);
                                builder.asCustom(mQualityPopup);
                                mQualityPopup.show();
                            } else if (viewId == R.id.item_02) {
                                CommonPopup cp = new CommonPopup(GameActivity.this);
                                cp.setOnClickListener(new CommonPopup.CommonClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // mVirtualIndex is set before the video cut so that a
                                        // later server message can report it as the MachineBean
                                        // index. This path reports 0, and the low-balance popup
                                        // reports 1.
                                        mVirtualIndex = 0;
                                        SocketManager.getInstance().cutvideo();
                                    }
                                });
                                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(GameActivity.this);
                                builder.hasShadowBg(false);
                                builder.setDismissOnTouchOutside(false);
                                builder.asCustom(cp);
                                cp.show();
                            } else if (viewId == R.id.item_03) {
                                restartPlayback();
                            } else if (viewId == R.id.item_04) {
                                CommonPopup cp = new CommonPopup(GameActivity.this, "确认要下机退出吗？下机退出将会退出游戏。");
                                cp.setOnClickListener(new CommonPopup.CommonClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // mAcId must parse as a long. A non-numeric value throws
                                        // NumberFormatException here.
                                        SocketManager.getInstance().cutlink(Long.parseLong(mAcId));
                                    }
                                });
                                new DialogHelper.DialogBuilder(GameActivity.this).asCustom(cp);
                                cp.show();
                            } else if (viewId == R.id.item_05) {
                                // When the "first_course" flag is false, the scheme list is
                                // requested right away. Its response arrives in onVksListResponse,
                                // which opens showVksList. When the flag is true, the tutorial
                                // popup is shown instead.
                                if (!MmkvHelper.getInstance().decodeBool("first_course")) {
                                    HttpUtils.requestVirtualKeyData(GameActivity.this, mClientId);
                                } else {
                                    CourseFullScreenPopup coursePopup = new CourseFullScreenPopup(GameActivity.this);
                                    new DialogHelper.DialogBuilder(GameActivity.this).asCustom(coursePopup);
                                    coursePopup.show();
                                }
                            }
                        }
                    });
                }
                new DialogHelper.DialogBuilder(GameActivity.this).asCustom(mMenuPopup);
                mMenuPopup.show();
            }
        });

        // Saving needs at least one placed key. Otherwise only a toast is shown. The dialog is
        // pre-filled with the current scheme's name, or null for a new layout.
        mVkSave.setOnClickListener(v -> {
            if (mFloatViews.size() == 0) {
                showToast("请添加按键");
            } else {
                SaveVirtualKeyPopup saveVksPopup = new SaveVirtualKeyPopup(GameActivity.this, mCurrentVks != null ? mCurrentVks.getName() : null);
                saveVksPopup.setOnSaveVkListener(new SaveVirtualKeyPopup.OnSaveVkListener() {
                    @Override
                    public void onSave(String name) {
                        VksBean vksBean = new VksBean();
                        vksBean.setDefault(false);
                        vksBean.setName(name);

                        List<VksBean.DataBean> dataBeans = new ArrayList<>();
                        // Each view becomes a DataBean: type 1 for a keyboard key, 2 for a mouse
                        // button and 3 for a rocker. Views of other classes are skipped. The
                        // position stored is the layout position plus any drag translation. For
                        // example, a left of 100 with a translationX of 35.7 is saved as 135.
                        for (BaseFloatView view : mFloatViews) {
                            VksBean.DataBean dataBean = new VksBean.DataBean();
                            if (view instanceof KeyButtonView) {
                                dataBean.setType(1);
                                KeyButtonView keyButtonView = ((KeyButtonView) view);
                                dataBean.setCode(keyButtonView.getPrimaryCode());
                                dataBean.setAlpha(keyButtonView.getBackgroundAlpha());
                                dataBean.setWidth(keyButtonView.getWidth());
                                dataBean.setHeight(keyButtonView.getHeight());
                                dataBean.setLeftMargin(keyButtonView.getLeft() + (int) keyButtonView.getTranslationX());
                                dataBean.setTopMargin(keyButtonView.getTop() + (int) keyButtonView.getTranslationY());
                                dataBeans.add(dataBean);
                            } else if (view instanceof MouseButtonView) {
                                dataBean.setType(2);
                                MouseButtonView mouseButtonView = ((MouseButtonView) view);
                                dataBean.setCode(mouseButtonView.getMouseButton());
                                dataBean.setAlpha(mouseButtonView.getBackgroundAlpha());
                                dataBean.setWidth(mouseButtonView.getWidth());
                                dataBean.setHeight(mouseButtonView.getHeight());
                                dataBean.setLeftMargin(mouseButtonView.getLeft() + (int) mouseButtonView.getTranslationX());
                                dataBean.setTopMargin(mouseButtonView.getTop() + (int) mouseButtonView.getTranslationY());
                                dataBeans.add(dataBean);
                            } else if (view instanceof RockerView2) {
                                dataBean.setType(3);
                                RockerView2 rockerView2 = ((RockerView2) view);
                                dataBean.setCode(rockerView2.getDirectionMode());
                                dataBean.setAlpha(rockerView2.getBackgroundAlpha());
                                dataBean.setWidth(rockerView2.getWidth());
                                dataBean.setHeight(rockerView2.getHeight());
                                dataBean.setLeftMargin(rockerView2.getLeft() + (int) rockerView2.getTranslationX());
                                dataBean.setTopMargin(rockerView2.getTop() + (int) rockerView2.getTranslationY());
                                dataBeans.add(dataBean);
                            }
                        }
                        vksBean.setData(dataBeans);
                        // Only an edit (mode 2) of a non-built-in scheme updates that scheme by
                        // its id. Using or editing a built-in scheme, or a new layout, is saved as
                        // a new scheme. The HttpUtils response later reaches onVksSaved.
                        if (mVirtualMode == 2 && mCurrentVks != null && !mCurrentVks.isBuiltIn()) {
                            vksBean.setId(mCurrentVks != null ? mCurrentVks.getId() : -1);
                            HttpUtils.requestUpdateVksData(GameActivity.this, mClientId, vksBean.getName(), new Gson().toJson(vksBean.getData()), vksBean.getId());
                        } else {
                            HttpUtils.requestAddVksData(GameActivity.this, mClientId, vksBean.getName(), new Gson().toJson(vksBean.getData()));
                        }
                    }
                });
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(GameActivity.this);
                builder.hasShadowBg(false);
                builder.setDismissOnTouchOutside(false);
                builder.asCustom(saveVksPopup);
                saveVksPopup.show();
            }
        });

        mVkCancel.setOnClickListener(v -> {
            clearVirtualLayout();
        });
        mVkKeyboard.setOnClickListener(v -> {
            showVirtualLayout();
        });

        mVkWheel.setOnClickListener(v -> {
            WheelPopup wheelPopup = new WheelPopup(GameActivity.this);
            wheelPopup.setOnClickListener(new WheelPopup.OnWheelClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.wheel_01) {
                        addDefaultRockerButton(0);
                    } else if (v.getId() == R.id.wheel_02) {
                        addDefaultRockerButton(1);
                    }
                }
            });
            new DialogHelper.DialogBuilder(GameActivity.this).asCustom(wheelPopup);
            wheelPopup.show();
        });
        mVkHs.setOnClickListener(v -> {
            try {
                clearVirtualLayout();
                // Loads the bundled gamepad scheme from assets and applies it in use mode. Any IO
                // or parse failure is rethrown unchecked through rethrow.
                String result = StreamUtils.readText(getAssets().open("hand_shank.json"), "utf-8").toString();
                mCurrentVks = new Gson().fromJson(result, VksBean.class);
                mVirtualChangeExit.setVisibility(View.VISIBLE);
                mVirtualMode = 1;
                applyVksData(mCurrentVks);
            } catch (Throwable e) {
                throw rethrow(e);
            }
        });
        mVkMouse.setOnClickListener(v -> {
            MousePopup mouseView = new MousePopup(GameActivity.this);
            mouseView.setOnClickListener(new MousePopup.MouseClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.mouse_left) {
                        addKeyView(2, 1);
                    } else if (v.getId() == R.id.mouse_right) {
                        addKeyView(2, 3);
                    } else if (v.getId() == R.id.mouse_up) {
                        // The wheel buttons use mode 4, with 5 for up and 4 for down. These are
                        // the same pairs handleMotion sends for a positive or negative scroll.
                        addKeyView(4, 5);
                    } else if (v.getId() == R.id.mouse_down) {
                        addKeyView(4, 4);
                    }
                }
            });
            new DialogHelper.DialogBuilder(GameActivity.this).asCustom(mouseView);
            mouseView.show();
        });
        mVkCourse.setOnClickListener(v -> {
            CourseFullScreenPopup coursePopup = new CourseFullScreenPopup(GameActivity.this);
            new DialogHelper.DialogBuilder(GameActivity.this).asCustom(coursePopup);
            coursePopup.show();
        });
        // Resets the layout being edited. In modes 1 and 2 the views are rebuilt from the stored
        // scheme, dropping unsaved changes. In mode 0 everything is simply removed.
        mVkDefault.setOnClickListener(v -> {
            if (mVirtualMode != 0) {
                mFloatViews.clear();
                mVirtualFl.removeAllViews();
                if (mCurrentVks != null) {
                    applyVksData(mCurrentVks);
                }
            } else {
                mFloatViews.clear();
                mVirtualFl.removeAllViews();
            }
        });
        mVkChange.setOnClickListener(v -> {
            reloadVirtualKeys();
        });
        mVkExit.setOnClickListener(v -> {
            hideVirtualLayout();
        });
    }

    /**
     * Adds a mouse button with zero geometry, so addMouseButton uses the default centered
     * placement when mVirtualMode is 0 or 2.
     */
    public final void addKeyView(int mode, int type) {
        addMouseButton(mode, type, 0, 0, 0, 0, 0);
    }

    public final void addDefaultKeyButton(int primaryCode) {
        addKeyButton(primaryCode, 0, 0, 0, 0, 0);
    }

    /**
     * The stored alpha is inverted when applied. For example, a backgroundAlpha of 55 gives
     * setAlpha(200). In mode 1 the stored geometry is always applied and
     * setInterceptTouchEvent(false) is set. In mode 2 the geometry is used only when some field is
     * nonzero, otherwise the key is placed at the default spot.
     */
    public final void addKeyButton(int primaryCode, int width, int height, int leftMargin, int topMargin, int backgroundAlpha) {
        KeyButtonView btn = new KeyButtonView(this);
        // The second argument is true only for the scheme named "handShank" that is flagged as
        // default.
        btn.setKeyCode(primaryCode, mCurrentVks != null && TextUtils.equals("handShank", mCurrentVks.getName()) && mCurrentVks.isDefault());
        btn.setOnTouchKeyListener(new KeyButtonView.OnTouchKeyListener() {
            @Override
            public void onKeyDown() {
                // When the virtual listener has no mapping (0) for the key's code, the raw primary
                // code is sent as the key and 0 as the mapped value. Otherwise 0 is sent as the
                // key and the mapping goes in the second argument. The last argument is 1 for
                // press and 0 for release.
                SocketManager.getInstance().keyboard(mVirtualListener != null && mVirtualListener.getKeyCode(btn.getPrimaryCode()) == 0 ? btn.getPrimaryCode() : 0, mVirtualListener.getKeyCode(btn.getPrimaryCode()), 1);
            }

            @Override
            public void onKeyUp() {
                SocketManager.getInstance().keyboard(mVirtualListener != null && mVirtualListener.getKeyCode(btn.getPrimaryCode()) == 0 ? btn.getPrimaryCode() : 0, mVirtualListener.getKeyCode(btn.getPrimaryCode()), 0);
            }
        });
        btn.setOnClickListener(new ButtonDialogOpener(this, btn));
        switch (mVirtualMode) {
            case 0:
                addFloatView(btn);
                break;
            case 1:
                btn.setAlpha(255 - backgroundAlpha);
                btn.setInterceptTouchEvent(false);
                btn.applyStyle(width, height);
                addFloatViewAt(btn, leftMargin, topMargin);
                break;
            case 2:
                if (width != 0 || height != 0 || leftMargin != 0 || topMargin != 0 || backgroundAlpha != 0) {
                    btn.setAlpha(255 - backgroundAlpha);
                    btn.applyStyle(width, height);
                    addFloatViewAt(btn, leftMargin, topMargin);
                } else {
                    addFloatView(btn);
                }
                break;
        }
    }

    /**
     * Here mode is the first argument of SocketManager.mouse, taken from MouseButtonCallback, and
     * type is the button code that is also saved. When restoring, applyVksData derives mode from
     * type with MouseKeyMapper. Placement follows the same per-mode rules as addKeyButton.
     */
    public final void addMouseButton(int mode, int type, int width, int height, int leftMargin, int topMargin, int backgroundAlpha) {
        MouseButtonView btn = new MouseButtonView(GameActivity.this);
        btn.setMouseButton(type);
        btn.setOnTouchKeyListener(new MouseButtonCallback(mode, type));
        btn.setOnClickListener(new ItemDialogOpener(this, btn));
        switch (mVirtualMode) {
            case 0:
                addFloatView(btn);
                break;
            case 1:
                btn.setAlpha(255 - backgroundAlpha);
                btn.setInterceptTouchEvent(false);
                btn.applyStyle(width, height);
                addFloatViewAt(btn, leftMargin, topMargin);
                break;
            case 2:
                if (width != 0 || height != 0 || leftMargin != 0 || topMargin != 0 || backgroundAlpha != 0) {
                    btn.setAlpha(255 - backgroundAlpha);
                    btn.applyStyle(width, height);
                    addFloatViewAt(btn, leftMargin, topMargin);
                } else {
                    addFloatView(btn);
                }
                break;
        }
    }

    public final void addDefaultRockerButton(int type) {
        addRockerButton(type, 0, 0, 0, 0, 0);
    }

    /**
     * Type 0 and type 1 rockers get different artwork and a different set of four direction codes.
     * directionKey is a mutable holder shared with the listener, starting at 0, so the listener
     * can track the direction key it last sent.
     */
    public final void addRockerButton(int type, int width, int height, int leftMargin, int topMargin, int backgroundAlpha) {
        KeyCodeHolder directionKey = new KeyCodeHolder();
        directionKey.keyCode = 0;
        RockerView2 rockerView2 = new RockerView2(GameActivity.this, type);
        if (type == 0) {
            rockerView2.setIcons(R.drawable.wheel_01, R.drawable.wheel_rocker_icon);
        } else {
            rockerView2.setRockerBitmap(R.drawable.wheel_02);
        }
        rockerView2.setOnShakeListener(new RockerKeyListener(directionKey
                , type == 0 ? 4 : 80
                , type, rockerView2
                , type == 0 ? 7 : 79
                , type == 0 ? 26 : 82
                , type == 0 ? 22 : 81));
        rockerView2.setOnClickListener(new WheelDialogOpener(this, rockerView2));
        switch (mVirtualMode) {
            case 0:
                addFloatView(rockerView2);
                break;
            case 1:
                rockerView2.setAlpha(255 - backgroundAlpha);
                rockerView2.setInterceptTouchEvent(false);
                rockerView2.applyStyle(width, height);
                addFloatViewAt(rockerView2, leftMargin, topMargin);
                break;
            case 2:
                if (width != 0 || height != 0 || leftMargin != 0 || topMargin != 0 || backgroundAlpha != 0) {
                    rockerView2.setAlpha(255 - backgroundAlpha);
                    rockerView2.applyStyle(width, height);
                    addFloatViewAt(rockerView2, leftMargin, topMargin);
                } else {
                    addFloatView(rockerView2);
                }
                break;
        }
    }

    public final void addFloatView(BaseFloatView btn) {
        addFloatViewAt(btn, 0, 0);
    }

    /**
     * Both margins zero means "no stored position". The view is then centered horizontally, below
     * the editor bar at 1.4 times its height. For example, a bar 100 px tall puts the view 140 px
     * from the top. Because of this, a view saved exactly at 0,0 is restored centered.
     */
    public final void addFloatViewAt(BaseFloatView btn, int leftMargin, int topMargin) {
        mFloatViews.add(btn);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (topMargin == 0 && leftMargin == 0) {
            params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
            params.topMargin = (int) (mVirtualLayout.getHeight() * 1.4);
        } else {
            params.topMargin = topMargin;
            params.leftMargin = leftMargin;
        }
        mVirtualFl.addView(btn, params);
        // The container is made visible on every add, since the clear and hide methods leave it
        // GONE.
        mVirtualFl.setVisibility(View.VISIBLE);
    }

    /**
     * Removes a virtual key chosen in its settings dialog.
     */
    public static void removeButton(GameActivity activity, BaseFloatView btn) {
        activity.removeFloatView(btn);
    }

    /**
     * Removing from both the list and the container keeps the saved data matched with what is on
     * screen.
     */
    public final void removeFloatView(BaseFloatView btn) {
        mFloatViews.remove(btn);
        mVirtualFl.removeView(btn);
    }

    /**
     * Rebuilds the views from a scheme's entries by type code. Entries with an unknown type are
     * skipped. mVirtualMode must be set before this call, because each add method reads it to
     * decide placement.
     */
    public final void applyVksData(VksBean vksBean) {
        List<VksBean.DataBean> dataBeans = vksBean != null ? vksBean.getData() : null;
        for (VksBean.DataBean dataBean : dataBeans) {
            switch (dataBean.getType()) {
                case 1:
                    addKeyButton(dataBean.getCode(), dataBean.getWidth(), dataBean.getHeight(), dataBean.getLeftMargin(), dataBean.getTopMargin(), dataBean.getAlpha());
                    break;
                case 2:
                    // A mouse entry stores only the button code. The SocketManager mode is rebuilt
                    // from it with MouseKeyMapper.
                    addMouseButton(MouseKeyMapper.INSTANCE.toKeyCode(dataBean.getCode()), dataBean.getCode(), dataBean.getWidth(), dataBean.getHeight(), dataBean.getLeftMargin(), dataBean.getTopMargin(), dataBean.getAlpha());
                    break;
                case 3:
                    addRockerButton(dataBean.getCode(), dataBean.getWidth(), dataBean.getHeight(), dataBean.getLeftMargin(), dataBean.getTopMargin(), dataBean.getAlpha());
                    break;
            }
        }
    }

    /**
     * Each row action first records the clicked scheme as mCurrentVks, even for the add button.
     * Add opens the editor empty in mode 0, use applies the scheme with the change/exit bar in
     * mode 1, edit applies it with the editor bar in mode 2, and the icon requests a delete that
     * ends in onVksDeleted.
     */
    public final void showVksList(VksList vksList) {
        VirtualKeySchemePopup vksListPopup = new VirtualKeySchemePopup(this, vksList);
        vksListPopup.setOnClickListener(new VirtualKeySchemePopup.OnSchemeItemListener() {
            @Override
            public void onItemClick(View v, VksAdapter adapter, int position) {
                mCurrentVks = adapter == null ? null : adapter.getData().get(position);
                if (v.getId() == R.id.add_vks) {
                    mVirtualLayout.setVisibility(View.VISIBLE);
                    mVirtualMode = 0;
                } else if (v.getId() == R.id.item_use) {
                    mVirtualChangeExit.setVisibility(View.VISIBLE);
                    mVirtualMode = 1;
                    applyVksData(mCurrentVks);
                } else if (v.getId() == R.id.item_edit) {
                    mVirtualLayout.setVisibility(View.VISIBLE);
                    mVirtualMode = 2;
                    applyVksData(mCurrentVks);
                } else if (v.getId() == R.id.item_icon) {
                    HttpUtils.requestDeleteVksData(GameActivity.this, mClientId, mCurrentVks != null ? mCurrentVks.getId() : -1, adapter, position);
                }
            }
        });
        new DialogHelper.DialogBuilder(this).asCustom(vksListPopup);
        vksListPopup.show();
    }

    public final void startPlayback() {
        LogUtils.file(String.format("%s:客户端开始连接视频流", this));
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        mVideoView.setVideoPath(String.format("rtsp://%s:%d/desktop", mIp, mPort + 1));

        // The prepared callback hides the loading layer, records the video size used to scale
        // mouse deltas, builds the two touch trackers, creates the virtual listener and cancels
        // the 60-second timeout. Touch and virtual keys stay inactive until it runs.
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                mLoadFl.setVisibility(View.GONE);
                mLoading.setImageDrawable(null);
                mFloatView.setVisibility(View.VISIBLE);

                mVideoWidth = iMediaPlayer.getVideoWidth();
                mVideoHeight = iMediaPlayer.getVideoHeight();
                mTimerHandler.sendEmptyMessage(MSG_READY);
                mGestureDetector.disableCapture();
                for (int i = 0; i < mPointers.length; i++) {
                    mPointers[i] = new PointerTracker(i, mVideoWidth, mVideoHeight, mVideoView);
                }

                mVirtualListener = new VirtualListener(GameActivity.this, mKeyboardView);
                mTimerHandler.removeMessages(MSG_TIMEOUT);

                LogUtils.file(String.format("%s:客户端成功连接视频流", GameActivity.this));
            }
        });
        // The end of the stream closes the session.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                finish();
                LogUtils.file(String.format("%s:客户端播放视频流错误", GameActivity.this));
            }
        });
        mVideoView.start();
    }

    /**
     * Tears down the player, the pending timer messages, the gesture controller and the
     * SocketManager connection, then shows the loading layer and reconnects from scratch. The
     * 60-second timeout is re-armed by showLoading.
     */
    public final void restartPlayback() {
        mVideoView.stopPlayback();
        mVideoView.release(true);
        mVideoView.destroy();

        IjkMediaPlayer.native_profileEnd();
        mTimerHandler.removeMessages(MSG_TIMER);
        mTimerHandler.removeMessages(MSG_READY);
        mTimerHandler.removeMessages(MSG_TIMEOUT);

        mGestureDetector.release();
        SocketManager.getInstance().uninitalize();

        mLoadFl.setVisibility(View.VISIBLE);
        showLoading();
        // Forcing a full initalize means the restart does not reuse the old session.
        mRestartVideo = false;
        connectStream();
    }

    /**
     * mAcId must be numeric, because it is parsed as a long. The screen width and height and the
     * stored quality (default 33) go to the server with the connection parameters.
     */
    public final void connectStream() {
        if (mRestartVideo) {
            SocketManager.getInstance().restartvideo(this);
            LogUtils.file(String.format("%s:重启视频流", GameActivity.this));
        } else {
            SocketManager.getInstance().initalize(
                    mIp
                    , mPort
                    , Long.parseLong(mAcId)
                    , mToken
                    , DisplayUtils.getWidth(this)
                    , DisplayUtils.getHeight(this)
                    , mPlatformId
                    , mGameCode
                    , TextUtils.isEmpty(MmkvHelper.getInstance().decodeString("quality")) ? 33 : Integer.parseInt(MmkvHelper.getInstance().decodeString("quality"))
                    , this);
            LogUtils.file(String.format("%s:控制流初始化", GameActivity.this));
        }
    }

    /**
     * Arms the 60-second timeout, which closes the activity if playback is never prepared, and
     * hides the floating menu button until the video is up.
     */
    public final void showLoading() {
        ImageLoader.getInstance().loadDrawable(this, R.drawable.sdk_loading, mLoading);
        mTimerHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 60 * 1000);
        mFloatView.setVisibility(View.GONE);
    }

    /**
     * Has an effect only after onPrepared has created the virtual listener.
     */
    public final void showVirtualLayout() {
        if (mVirtualListener != null) {
            mVirtualListener.setVisible(true);
        }
        if (mVirtualListener != null) {
            mVirtualListener.onTap();
        }
    }

    /**
     * Leaves the editor. It hides the virtual listener and editor bar, drops all placed keys and
     * resets the mode and current scheme. onVksSaved also calls it after a save succeeds.
     */
    public final void clearVirtualLayout() {
        if (mVirtualListener != null) {
            mVirtualListener.setVisible(false);
        }
        mVirtualLayout.setVisibility(View.GONE);
        mVirtualFl.removeAllViews();
        mVirtualFl.setVisibility(View.GONE);
        mFloatViews.clear();
        mVirtualMode = 0;
        mCurrentVks = null;
    }

    public final void reloadVirtualKeys() {
        hideVirtualLayout();
        HttpUtils.requestVirtualKeyData(this, mClientId);
    }

    /**
     * Leaves use mode without touching the virtual listener's visibility. It hides the change/exit
     * bar and clears the keys and state just as clearVirtualLayout does.
     */
    public final void hideVirtualLayout() {
        mVirtualChangeExit.setVisibility(View.GONE);
        mVirtualFl.removeAllViews();
        mVirtualFl.setVisibility(View.GONE);
        mFloatViews.clear();
        mVirtualMode = 0;
        mCurrentVks = null;
    }

    /**
     * Without extras every connection field keeps its default, yet connectStream still runs. The
     * listener lookup depends on the "listener_id" extra matching an entry registered in
     * ListenerRegistry.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            mIp = bundle.getString("ip");
            mPort = bundle.getInt("port");
            mToken = bundle.getString("token");
            mClientId = bundle.getString("client_id");
            mAcId = bundle.getString("ac_id");
            mGameCode = bundle.getInt("game_code");
            mPlatformId = bundle.getInt("platform_id");
            mRestartVideo = bundle.getBoolean("restart_video", false);
            mGameId = bundle.getInt("game_id");
            mGameFree = bundle.getBoolean("game_free", false);
            mListenerId = bundle.getInt("listener_id", -1);
            mConnectListener = ListenerRegistry.get(mListenerId);
        }
        showLoading();
        connectStream();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mVideoView.setOnGenericMotionListener(this);
        mVideoView.setOnTouchListener(this);
        mVideoView.setInputCallbacks(this);
        // The controller gets this activity both as the host and as its input handler. Key events
        // it routes come back through handleKeyDown and handleKeyUp.
        mGestureDetector = InputControllerFactory.INSTANCE.create(this, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVideoView.setFocusable(true);
            mVideoView.setDefaultFocusHighlightEnabled(false);
            // From API 26, captured pointer events go to the same handleMotion path as ordinary
            // mouse events.
            mVideoView.setOnCapturedPointerListener((view, motionEvent) -> {
                return handleMotion(motionEvent);
            });
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getWindow().setSustainedPerformanceMode(true);
        }
    }

    /**
     * Removes the deleted row by the position captured when the delete was requested.
     */
    public final void onVksDeleted(ResponseItem<JsonObject> response, VksAdapter adapter, int position) {
        adapter.removeAt(position);
    }

    public final void onVksListResponse(ResponseItem<VksList> response) {
        showVksList(response.getData());
    }

    public final void onVksSaved(ResponseItem<JsonObject> response, boolean isAdd) {
        clearVirtualLayout();
        showToast(isAdd ? "添加键位成功" : "更新键位成功");
    }

    /**
     * An empty body swallows the system back action, so the session ends only through the menu or
     * server messages.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The player and gesture controller are always released. The SocketManager connection stays
     * open only when the server asked to return home (mFromOtherActivity).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimerHandler.removeMessages(MSG_TIMER);
        mTimerHandler.removeMessages(MSG_READY);
        mTimerHandler.removeMessages(MSG_TIMEOUT);

        mVideoView.stopPlayback();
        mVideoView.release(true);
        mVideoView.destroy();

        mGestureDetector.release();
        if (!mFromOtherActivity) {
            SocketManager.getInstance().uninitalize();
        }
        ListenerRegistry.remove(mListenerId);
    }

    /**
     * Stopping always finishes the activity. The player is fully released if it is flagged stopped
     * or not playing, and only paused otherwise. The ijkplayer profile ends only if the loading
     * layer is gone, which means playback was prepared.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mStopped || !mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.destroy();
        } else {
            mVideoView.pause();
        }
        if (mLoadFl.getVisibility() == View.GONE) {
            IjkMediaPlayer.native_profileEnd();
        }
        finish();
    }

    /**
     * From API 26, pointer capture is re-requested each time the window regains focus while the
     * controller wants capture, because the system drops capture when focus is lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mGestureDetector.shouldCapturePointer() && hasFocus) {
                mVideoView.requestPointerCapture();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        return handleKeyDown(e) || super.onKeyDown(keyCode, e);
    }

    /**
     * The key is translated, then modifier and chord handling runs, and the key is sent only if
     * input is enabled. Keys that translate to 0, and keys flagged as virtual hard keys, return
     * false and fall back to the system.
     */
    @Override
    public boolean handleKeyDown(KeyEvent e) {
        if ((e.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }
        if (!mNoKeyCapture && (e.getSource() == InputDevice.SOURCE_MOUSE || e.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE)) {
            if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // A mouse-source BACK key is sent as a press of button code 3, the same pair the
                // secondary mouse button uses, so the mouse back button acts as a right click.
                SocketManager.getInstance().mouse(2, 3, 0, 0, 0, 0, 0, 1);
                return true;
            }
        }

        int keyCode = KeyboardTranslator.INSTANCE.translate(e.getKeyCode());
        if (keyCode == 0) {
            return false;
        }

        // A true result means the Ctrl+Shift+Z chord consumed this event. Plain modifier keys
        // return false and are still sent.
        if (updateModifierState(e.getKeyCode(), true)) {
            return true;
        }

        // Only these four codes are remembered as held, and only one at a time, so a second one
        // replaces the first. For example, pressing -5 and then a letter sends the letter with 256
        // as the second argument.
        if (keyCode == -2 || keyCode == -5 || keyCode == -6 || keyCode == -7) {
            mLastKeyCode = keyCode;
        }
        if (!mInputEnabled) {
            return false;
        }
        // Codes with a KeyMap value are sent as key 0 and carried in the second argument. A code
        // with no value is sent as itself, together with the held code's value.
        SocketManager.getInstance().keyboard(KEY_MAP.mapCode(keyCode) != 0 ? 0 : keyCode, KEY_MAP.mapCode(mLastKeyCode), 1);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent e) {
        return handleKeyUp(e) || super.onKeyUp(keyCode, e);
    }

    /**
     * The last held code among -2, -5, -6 and -7, or 0 when none is held. Key down sets it and key
     * up clears it.
     */
    public int mLastKeyCode;

    @Override
    public boolean handleKeyUp(KeyEvent e) {
        if ((e.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }

        if (!mNoKeyCapture && (e.getSource() == InputDevice.SOURCE_MOUSE || e.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE)) {
            if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                SocketManager.getInstance().mouse(2, 3, 0, 0, 0, 0, 0, 0);
                return true;
            }
        }

        int keyCode = KeyboardTranslator.INSTANCE.translate(e.getKeyCode());
        if (keyCode == 0) {
            return false;
        }

        if (updateModifierState(e.getKeyCode(), false)) {
            return true;
        }

        // Clearing happens before the send, so a release of -5 goes out as key 0 with a second
        // argument of 0.
        if (keyCode == -2 || keyCode == -5 || keyCode == -6 || keyCode == -7) {
            mLastKeyCode = 0;
        }

        if (!mInputEnabled) {
            return false;
        }
        SocketManager.getInstance().keyboard(KEY_MAP.mapCode(keyCode) != 0 ? 0 : keyCode, KEY_MAP.mapCode(mLastKeyCode), 0);
        return true;
    }

    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        return handleMotion(event);
    }

    /**
     * The activity-level handler falls back to the superclass when handleMotion declines. The
     * view-level listener above returns its result directly.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return handleMotion(event) || super.onGenericMotionEvent(event);
    }

    /**
     * Every key code is claimed as handled.
     */
    @Override
    public boolean isKeyHandled(int keyCode) {
        return true;
    }

    /**
     * The uptime of the last three-finger touch, used by the tap window in handleMotion.
     */
    public long mLastTapTime;
    /**
     * The mouse button bitmask from the previous mouse event, compared with XOR to find which
     * buttons changed.
     */
    public int mButtonState;

    /**
     * Mouse events are sent as button, wheel and move messages. Finger touches go to the
     * per-pointer trackers. Events from sources without the pointer class, other than relative
     * mouse, are left unhandled.
     */
    public final boolean handleMotion(MotionEvent event) {
        if (!mInputEnabled) {
            return false;
        }
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) == 0 && event.getSource() != InputDevice.SOURCE_MOUSE_RELATIVE) {
            return false;
        }
        if (event.getSource() == InputDevice.SOURCE_MOUSE || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE || (event.getPointerCount() >= 1 && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE)) {
            // XOR keeps only the buttons whose state changed. For example, a previous state of 1
            // and a new state of 3 give 2, so only a secondary press is sent.
            int changedButtons = event.getButtonState() ^ mButtonState;
            if (!mGestureDetector.isMouseActive()) {
                return false;
            }
            // 8 is ACTION_SCROLL and 9 is AXIS_VSCROLL. A scroll goes as one wheel step, up (5) for
            // a positive value and down (4) for a negative one, pressed and released as the
            // virtual wheel buttons send it. Hover enter and exit are consumed without sending
            // anything.
            if (event.getActionMasked() == 8) {
                float scrollY = event.getAxisValue(9);
                if (scrollY != 0) {
                    SocketManager.getInstance().mouse(4, scrollY > 0 ? 5 : 4, 0, 0, 0, 0, 0, 1);
                    SocketManager.getInstance().mouse(4, scrollY > 0 ? 5 : 4, 0, 0, 0, 0, 0, 0);
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER || event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
                return true;
            }
            // Bits 1, 2 and 4 are the primary, secondary and tertiary Android buttons, sent as
            // codes 1, 3 and 2. A button that stays held sends nothing more.
            if ((changedButtons & 1) != 0) {
                if ((event.getButtonState() & 1) != 0) {
                    SocketManager.getInstance().mouse(2, 1, 0, 0, 0, 0, 0, 1);
                } else {
                    SocketManager.getInstance().mouse(2, 1, 0, 0, 0, 0, 0, 0);
                }
            }
            if ((changedButtons & 2) != 0) {
                if ((2 & event.getButtonState()) != 0) {
                    SocketManager.getInstance().mouse(2, 3, 0, 0, 0, 0, 0, 1);
                } else {
                    SocketManager.getInstance().mouse(2, 3, 0, 0, 0, 0, 0, 0);
                }
            }
            if ((changedButtons & 4) != 0) {
                if ((event.getButtonState() & 4) != 0) {
                    SocketManager.getInstance().mouse(2, 2, 0, 0, 0, 0, 0, 1);
                } else {
                    SocketManager.getInstance().mouse(2, 2, 0, 0, 0, 0, 0, 0);
                }
            }
            if (mNoKeyCapture) {
                if ((changedButtons & 8) != 0) {
                    if ((event.getButtonState() & 8) != 0) {
                        SocketManager.getInstance().mouse(2, 4, 0, 0, 0, 0, 0, 1);
                    } else {
                        SocketManager.getInstance().mouse(2, 4, 0, 0, 0, 0, 0, 0);
                    }
                }
                if ((changedButtons & 16) != 0) {
                    if ((event.getButtonState() & 16) != 0) {
                        SocketManager.getInstance().mouse(2, 5, 0, 0, 0, 0, 0, 1);
                    } else {
                        SocketManager.getInstance().mouse(2, 5, 0, 0, 0, 0, 0, 0);
                    }
                }
            }
            // With relative axes, as under pointer capture, the controller's relative deltas are
            // sent as they are. Without them, devices below API 26 derive the movement from
            // absolute positions, while API 26 and above only record the position and send no
            // movement.
            if (mGestureDetector.hasRelativeAxes(event)) {
                LogUtils.i("eventHasRelativeMouseAxes:" + (int) mGestureDetector.getRelativeX(event) + "," + ((int) mGestureDetector.getRelativeY(event)));
                SocketManager.getInstance().mouse(3, 0, mLastMouseX, mLastMouseY, (int) mGestureDetector.getRelativeX(event), (int) mGestureDetector.getRelativeY(event), 1, 0);
                mLastMouseX = (int) event.getX();
                mLastMouseY = (int) event.getY();
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    updateMousePosition(x, y);
                } else {
                    mLastMouseX = (int) event.getX();
                    mLastMouseY = (int) event.getY();
                }
            }
            // Stored after every mouse event, including wheel events, so the next event's XOR sees
            // only new changes.
            mButtonState = event.getButtonState();
        } else {
            int actionIndex = event.getActionIndex();
            int eventX = (int) event.getX(actionIndex);
            int eventY = (int) event.getY(actionIndex);
            // A third finger landing resets both trackers and starts the tap window. No button or
            // move is sent for it.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 3) {
                mLastTapTime = SystemClock.uptimeMillis();
                for (PointerTracker t : mPointers) {
                    if (t != null) {
                        t.reset();
                    }
                }
                return true;
            }
            PointerTracker t = getPointer(actionIndex);
            if (t == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    t.press(eventX, eventY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // A single-pointer lift within CLICK_TIMEOUT_MS (300 ms) of a three-finger
                    // touch is a tap for the virtual listener, and the tracker is not released.
                    // For example, a lift 200 ms after the third finger counts as a tap, while one
                    // at 400 ms is a normal release.
                    if (event.getPointerCount() == 1 && SystemClock.uptimeMillis() - mLastTapTime < CLICK_TIMEOUT_MS) {
                        if (mVirtualListener != null) {
                            mVirtualListener.onTap();
                        }
                    } else {
                        t.release(eventX, eventY);
                        // When the first finger lifts while others stay down and it was not a long
                        // press, the index-0 tracker is pressed again at the second finger's
                        // position, so tracking carries on with the remaining finger.
                        if (actionIndex == 0 && event.getPointerCount() > 1 && !t.isLongPress()) {
                            t.press((int) event.getX(1), (int) event.getY(1));
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Batched historical samples are replayed oldest first before the current
                    // position, so no movement in between is lost. Trackers whose index is beyond
                    // the current pointer count are skipped.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        for (PointerTracker ht : mPointers) {
                            if (ht != null && ht.getPointerIndex() < event.getPointerCount()) {
                                ht.moveTo((int) event.getHistoricalX(ht.getPointerIndex(), i), (int) event.getHistoricalY(ht.getPointerIndex(), i));
                            }
                        }
                    }
                    for (PointerTracker ht : mPointers) {
                        if (ht != null && ht.getPointerIndex() < event.getPointerCount()) {
                            ht.moveTo((int) event.getX(ht.getPointerIndex()), (int) event.getY(ht.getPointerIndex()));
                        }
                    }
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handleMotion(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleMotion(event) || super.onTouchEvent(event);
    }

    /**
     * Scales the change in view pixels to video pixels. For example, with a 1920-pixel-wide video
     * shown in a 960-pixel view, a move of 10 becomes 20. A repeated position, or the first
     * position after the sentinel, sends nothing.
     */
    public final void updateMousePosition(int x, int y) {
        if (mLastMouseX != Integer.MIN_VALUE && mLastMouseY != Integer.MIN_VALUE && (mLastMouseX != x || mLastMouseY != y)) {
            int deltaX = x - mLastMouseX;
            int deltaY = y - mLastMouseY;
            deltaX = (int) Math.round((double) deltaX * ((double) mVideoWidth / (double) mVideoView.getWidth()));
            deltaY = (int) Math.round((double) deltaY * ((double) mVideoHeight / (double) mVideoView.getHeight()));
            LogUtils.i("updateMousePosition:" + deltaX + "," + deltaY);
            // The arguments carry the previous position before the scaled deltas. The position is
            // updated only after the send.
            SocketManager.getInstance().mouse(3, 0, mLastMouseX, mLastMouseY, deltaX, deltaY, 1, 0);
        }

        mLastMouseX = x;
        mLastMouseY = y;
    }

    /**
     * Indexes 2 and above have no tracker and return null, which makes handleMotion leave the
     * event unhandled.
     */
    public final PointerTracker getPointer(int index) {
        if (index < mPointers.length) {
            return mPointers[index];
        }
        return null;
    }

    /**
     * Keeps mModifierState current and detects Ctrl+Shift+Z. Z down with both Ctrl and Shift held
     * marks the chord pending, and Z up posts the capture toggle 250 ms later. If another key
     * event comes while the chord is pending, such as releasing Ctrl before Z, that event posts
     * the toggle instead. Each of these events returns true so it is not sent.
     */
    public final boolean updateModifierState(int keyCode, boolean down) {
        int modifier = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                modifier = KeyboardPacket.MODIFIER_SHIFT;
                break;
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                modifier = KeyboardPacket.MODIFIER_ALT;
                break;
            case KeyEvent.KEYCODE_CTRL_LEFT:
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                modifier = KeyboardPacket.MODIFIER_CTRL;
                break;
        }
        // Keys other than Shift, Alt or Ctrl leave modifier at 0, so the mask is unchanged.
        mModifierState = down ? (mModifierState | modifier) : (mModifierState & (~modifier));
        // Ctrl+Shift+Z 松开后切换输入捕获
        if (keyCode == KeyEvent.KEYCODE_Z && (mModifierState & (KeyboardPacket.MODIFIER_CTRL | KeyboardPacket.MODIFIER_SHIFT)) == (KeyboardPacket.MODIFIER_CTRL | KeyboardPacket.MODIFIER_SHIFT)) {
            if (down) {
                mPendingModifier = true;
            } else {
                // The decor view's handler is null while the view is detached, and in that case
                // the toggle is skipped.
                Handler handler = getWindow().getDecorView().getHandler();
                if (handler != null) {
                    handler.postDelayed(mHideUiRunnable, 250L);
                }
                mPendingModifier = false;
            }
            return true;
        } else if (mPendingModifier) {
            Handler handler = getWindow().getDecorView().getHandler();
            if (handler != null) {
                handler.postDelayed(mHideUiRunnable, 250L);
            }
            mPendingModifier = false;
            return true;
        }
        return false;
    }

    /**
     * Created in onPrepared and null before then. Virtual keys, taps and showVirtualLayout depend
     * on it.
     */
    public VirtualListener mVirtualListener;

    /**
     * May be called off the main thread, so parsing and all UI work are posted to the main thread
     * and the method returns 0 at once. A malformed message is rethrown on the main thread.
     */
    @Override
    public int onNetworkMsg(String msg) {
        LogUtils.file(String.format("%s:%s", this, msg));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // optInt returns 0 for a missing or non-numeric "type", so such a message
                    // matches no branch and is ignored.
                    if (jsonObject.optInt("type") == 1) {
                        LogUtils.file(String.format("%s:与服务器的网络连接断开或连接服务器失败", GameActivity.this));
                        if (mConnectListener != null) {
                            mConnectListener.onConnectFail();
                        }
                        finish();
                    } else if (jsonObject.optInt("type") == 2) {
                        LogUtils.file(String.format("%s:与服务器成功建立连接", GameActivity.this));
                        if (mConnectListener != null) {
                            mConnectListener.onConnectSuccess(1);
                        }
                    } else if (jsonObject.optInt("type") == 268566530) {
                        int ret = jsonObject.optInt("ret");
                        // The ret values 1, 2, 4 and 5 report progress to the listener as stages
                        // 2, 3, 4 and 5. Type 2 reports stage 1. Ret 3 reports error 2001 and
                        // closes the activity.
                        if (ret == 1) {
                            LogUtils.file(String.format("%s:服务开始初始化", GameActivity.this));
                            if (mConnectListener != null) {
                                mConnectListener.onConnectSuccess(2);
                            }
                        } else if (ret == 2) {
                            LogUtils.file(String.format("%s:服务初始化完成", GameActivity.this));
                            if (mConnectListener != null) {
                                mConnectListener.onConnectSuccess(3);
                            }
                        } else if (ret == 3) {
                            if (mConnectListener != null) {
                                MachineBean machineBean = new MachineBean();
                                machineBean.setIndex(mVirtualIndex);
                                machineBean.setClientId(mClientId);
                                machineBean.setIp(mIp);
                                machineBean.setPort(mPort);
                                machineBean.setToken(mToken);
                                machineBean.setAcId(mAcId);
                                machineBean.setGameCode(mGameCode);
                                machineBean.setPlatformId(mPlatformId);
                                machineBean.setOnlineTime(mOnlineTime);
                                machineBean.setGameId(mGameId);
                                mConnectListener.onServiceError(2001, machineBean);
                            }
                            finish();
                            LogUtils.file(String.format("%s:服务初始化错误", GameActivity.this));
                        } else if (ret == 4) {
                            LogUtils.file(String.format("%s:视频流已就绪等待连接", GameActivity.this));
                            if (mConnectListener != null) {
                                mConnectListener.onConnectSuccess(4);
                            }
                            // Only this message starts the video player, so the RTSP stream is
                            // opened after the server reports it ready.
                            startPlayback();
                        } else if (ret == 5) {
                            LogUtils.file(String.format("%s:视频流连接成功，开始计时", GameActivity.this));
                            // Online time resumes from the server's connection time in "ext" and
                            // is counted up by the one-second timer from then on.
                            mOnlineTime = jsonObject.getJSONObject("ext").getLong("conn_time");
                            mTimerHandler.sendEmptyMessage(MSG_TIMER);
                            if (mConnectListener != null) {
                                mConnectListener.onConnectSuccess(5);
                            }
                        }
                    } else if (jsonObject.optInt("type") == 268566534) {
                        int ret = jsonObject.optInt("ret");
                        // Any other server-side disconnect is passed to the listener with its own
                        // ret code and a snapshot of the session, then the activity closes.
                        if (mConnectListener != null) {
                            MachineBean machineBean = new MachineBean();
                            machineBean.setIndex(mVirtualIndex);
                            machineBean.setClientId(mClientId);
                            machineBean.setIp(mIp);
                            machineBean.setPort(mPort);
                            machineBean.setToken(mToken);
                            machineBean.setAcId(mAcId);
                            machineBean.setGameCode(mGameCode);
                            machineBean.setPlatformId(mPlatformId);
                            machineBean.setOnlineTime(mOnlineTime);
                            machineBean.setGameId(mGameId);
                            mConnectListener.onServiceError(ret, machineBean);
                        }
                        finish();
                        LogUtils.file(String.format("%s:服务断开连接,%s", GameActivity.this, jsonObject.optInt("ret")));
                    } else if (jsonObject.optInt("type") == 268566535) {
                        int latency = jsonObject.getJSONObject("ext").getInt("latency");
                        // Latency picks the style tier. For example, 80 ms gives tier 1, 250 ms
                        // gives tier 2 and 600 ms gives tier 3.
                        if (latency < 100) {
                            mFloatView.applyStyle(R.drawable.float_bg1, R.color.float_text_color1);
                        } else if (latency < 500) {
                            mFloatView.applyStyle(R.drawable.float_bg2, R.color.float_text_color2);
                        } else {
                            mFloatView.applyStyle(R.drawable.float_bg3, R.color.float_text_color3);
                        }
                        mFloatView.setDelayText(String.format("%dms", latency));
                    } else if (jsonObject.optInt("type") == 268566537) {
                        if (mConnectListener != null) {
                            // Set before closing so that onDestroy keeps the SocketManager
                            // connection for the home screen.
                            mFromOtherActivity = true;
                            MachineBean machineBean = new MachineBean();
                            machineBean.setIndex(mVirtualIndex);
                            machineBean.setClientId(mClientId);
                            machineBean.setIp(mIp);
                            machineBean.setPort(mPort);
                            machineBean.setToken(mToken);
                            machineBean.setAcId(mAcId);
                            machineBean.setGameCode(mGameCode);
                            machineBean.setPlatformId(mPlatformId);
                            machineBean.setOnlineTime(mOnlineTime);
                            machineBean.setGameId(mGameId);
                            mConnectListener.onBackHome(machineBean);
                        }
                        finish();
                    } else if (jsonObject.optInt("type") == 268566536) {
                        int quality = jsonObject.getJSONObject("ext").getInt("quality");
                        LogUtils.file(String.format("当前画质：%s", quality));
                    } else if (jsonObject.optInt("type") == 268566538) {
                        int tip_type = jsonObject.getJSONObject("ext").getInt("tip_type");
                        if (tip_type == 1) {
                            // In a free game, tip type 1 is ignored and no popup is shown.
                            if (mGameFree) return;

                            CommonPopup confirmPopup = new CommonPopup(GameActivity.this, "您的余额不足，15分钟后您将会自动下机", "好的", "快速充值");
                            confirmPopup.setOnClickListener(new CommonPopup.CommonClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mVirtualIndex = 1;
                                    SocketManager.getInstance().cutvideo();
                                }
                            });
                            new DialogHelper.DialogBuilder(GameActivity.this).asCustom(confirmPopup);
                            confirmPopup.show();
                        } else if (tip_type == 2) {
                            // Tip type 2 reports error 3000 with the session snapshot but does not
                            // close the activity here.
                            if (mConnectListener != null) {
                                MachineBean bean = new MachineBean();
                                bean.setIndex(mVirtualIndex);
                                bean.setClientId(mClientId);
                                bean.setIp(mIp);
                                bean.setPort(mPort);
                                bean.setToken(mToken);
                                bean.setAcId(mAcId);
                                bean.setGameCode(mGameCode);
                                bean.setPlatformId(mPlatformId);
                                bean.setOnlineTime(mOnlineTime);
                                bean.setGameId(mGameId);
                                mConnectListener.onServiceError(3000, bean);
                            }
                        }
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }
        });
        return 0;
    }

    /**
     * These accessors hand the views found in initViews to other code. Each returns null if called
     * before initViews.
     */
    public final FloatView getFloatView() {
        return mFloatView;
    }

    public final IjkVideoView getVideoView() {
        return mVideoView;
    }

    public final MyKeyboardView getKeyboardView() {
        return mKeyboardView;
    }

    public final FrameLayout getLoadFl() {
        return mLoadFl;
    }

    public final ImageView getLoading() {
        return mLoading;
    }

    public final FrameLayout getVirtualFl() {
        return mVirtualFl;
    }

    public final LinearLayout getVirtualLayout() {
        return mVirtualLayout;
    }

    public final LinearLayout getVirtualChangeExit() {
        return mVirtualChangeExit;
    }
}
