/*
 * Runs a java.util.Timer that fires every refreshInterval milliseconds (500 by default) and, on
 * each tick, keeps one floating ball in step with the current game and room state read from
 * GameFloatBallManager. When the app has overlay permission, the tick removes any in-activity ball
 * from the top activity and posts work to the main thread that creates or updates the system
 * overlay held by FloatWindowManager. Without that permission, the overlay is released and a
 * FloatBallView2 inside the top activity is refreshed on that activity's UI thread. updateGameBall
 * and updateRoomBall share one rule: a null view means "write to the overlay singleton", and a
 * non-null view receives the same state directly. The service relies on onCreate to start the
 * timer and on onDestroy to cancel it before tearing the balls down.
 */
package com.valvavia.sly.android.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.activity.BaseActivity;
import com.valvavia.sly.android.activity.BaseStartGameActivity;
import com.valvavia.sly.android.activity.GameDetailActivity;
import com.valvavia.sly.android.activity.PlayGameActivity;
import com.valvavia.sly.android.activity.VideoPlayerLanscapeActivity;
import com.valvavia.sly.android.activity.WebViewLandscapeActivity;
import com.valvavia.sly.android.activity.room.BaseRoomActivity;
import com.valvavia.sly.android.bean.GameFloatBean;
import com.valvavia.sly.android.common.GameFloatBallManager;
import com.valvavia.sly.android.util.AppUtil;
import com.valvavia.sly.android.util.CommonUtil2;
import com.valvavia.sly.android.view.FloatBallView2;
import com.valvavia.sly.android.view.FloatWindowManager;
import floatball.FloatBallServiceController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives the floating ball on every refreshInterval tick. With overlay permission it shows a
 * system overlay through FloatWindowManager. Without it, a FloatBallView2 is placed inside the
 * activity returned by ActivityUtils.getTopActivity().
 */
public class GlobalFloatBallService extends Service {

    /**
     * Set once in onCreate and nulled in onDestroy. Runnables already posted to mainHandler read
     * it as the "service still alive" flag.
     */
    public Timer refreshTimer;
    /**
     * TimerTask.run executes on the Timer's own background thread, so every overlay change is
     * posted through this handler onto the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * UI 刷新的间隔周期
     */
    public int refreshInterval = 500;
    /**
     * 日志跟踪
     */
    public boolean debugLog = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so any bindService request that reaches here throws. The
        // service is only driven through start requests.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        if (debugLog) {
            LogUtils.d("GlobalFloatBallService -> onCreate() enter");
        }
        super.onCreate();

        // The null guard keeps a repeated onCreate from scheduling a second timer. The delay of 0
        // runs the first tick at once, and fixed-rate scheduling then aims for one tick every 500
        // ms.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new RefreshTask(), 0, refreshInterval);
        }

        // The controller receives this service and is then started. onStartCommand calls start
        // again on every later start request.
        FloatBallServiceController.getInstance().attach(this);

        FloatBallServiceController.getInstance().start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatBallServiceController.getInstance().start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (debugLog) {
            LogUtils.d("GlobalFloatBallService -> onDestroy() enter");
        }

        // Cancel first so no later tick brings the overlay back after the release below. A
        // runnable that a tick already posted to mainHandler still runs but finds refreshTimer null.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        // Teardown order is overlay first, then the in-activity balls of every tracked activity,
        // then the controller.
        FloatWindowManager.getInstance(getApplicationContext()).release();

        hideAllFloatBalls();

        FloatBallServiceController.getInstance().stop();

        super.onDestroy();
    }

    /**
     * Removes the in-activity ball from every activity that ActivityUtils.getActivityList() yields.
     */
    public final void hideAllFloatBalls() {
        // Each removal is posted to its activity's UI thread, so this loop may run from any
        // thread.
        for (Activity activity : ActivityUtils.getActivityList()) {
            hideFloatBall(activity);
        }
    }

    /**
     * A null activity is ignored. The view is checked before posting and again inside the
     * runnable, because the getter may return null by the time the UI thread runs it.
     */
    public final void hideFloatBall(Activity activity) {
        if (null == activity) {
            return;
        }

        if (activity instanceof BaseActivity && ((BaseActivity) activity).getPendingPopup() != null) {
            activity.runOnUiThread(() -> {
                FloatBallView2 floatBallView2 = ((BaseActivity) activity).getPendingPopup();
                if (null != floatBallView2) {
                    floatBallView2.removeFromWindow();
                }
            });
        } else if (activity instanceof BaseStartGameActivity && ((BaseStartGameActivity) activity).getFloatBallView() != null) {
            activity.runOnUiThread(() -> {
                FloatBallView2 floatBallView2 = ((BaseStartGameActivity) activity).getFloatBallView();
                if (null != floatBallView2) {
                    floatBallView2.removeFromWindow();
                }
            });
        }
    }

    /**
     * A null argument sends every update to the FloatWindowManager overlay. Only the visibility
     * and avatar step below also falls back to the overlay when the view's activity is destroyed.
     * The rank and hint steps test for null alone.
     */
    public final void updateGameBall(FloatBallView2 floatBallView2) {
        GameFloatBean gameFloatBean = GameFloatBallManager.Companion.getInstance().getGameFloatBean();
        // The game part is shown only when a bean exists, its ball status is 1 and an online game
        // is flagged. In every other case the game part is hidden.
        if (gameFloatBean != null && gameFloatBean.getBallStatus() == 1 && gameFloatBean.getOnlineGame().isHasGameOnline()) {
            if (null == floatBallView2 || floatBallView2.getActivity().isDestroyed()) {
                FloatWindowManager.getInstance(getApplicationContext()).setGameVisible(true);
                FloatWindowManager.getInstance(getApplicationContext()).setGameAvatarUrl(gameFloatBean.getOnlineGame().getGameLogo());
            } else {
                floatBallView2.setGameVisible(true);
                floatBallView2.setGameAvatarUrl(gameFloatBean.getOnlineGame().getGameLogo());
            }

            // Status drives the content: 1 shows the rank, 3 shows the waiting hint, 4 shows the
            // connecting hint, and 5 or anything from 11 up shows a running-state hint. Any other
            // value (for example 0, 2 or 6 to 10) hides the game part. For example, status 12
            // takes the running-state branch.
            if (gameFloatBean.getOnlineGame().getStatus() == 1) {
                if (null == floatBallView2) {
                    FloatWindowManager.getInstance(getApplicationContext()).setGameRank(gameFloatBean.getOnlineGame().getSort());
                } else {
                    floatBallView2.setRankText(gameFloatBean.getOnlineGame().getSort());
                }
            } else if (gameFloatBean.getOnlineGame().getStatus() == 3) {
                if (null == floatBallView2) {
                    FloatWindowManager.getInstance(getApplicationContext()).setGameHintText(getResources().getString(R.string.float_waiting_connect));
                } else {
                    floatBallView2.setHintText(getResources().getString(R.string.float_waiting_connect));
                }
            } else if (gameFloatBean.getOnlineGame().getStatus() == 4) {
                if (null == floatBallView2) {
                    FloatWindowManager.getInstance(getApplicationContext()).setGameHintText(getResources().getString(R.string.float_is_connecting));
                } else {
                    floatBallView2.setHintText(getResources().getString(R.string.float_is_connecting));
                }
            } else if (gameFloatBean.getOnlineGame().getStatus() == 5 || gameFloatBean.getOnlineGame().getStatus() >= 11) {
                String text;
                // Hook value 1 takes precedence over room state. Otherwise an empty room DdRid
                // gives the running text, and a non-empty one gives the relaying text.
                if (gameFloatBean.getOnlineGame().getHook() == 1) {
                    text = getResources().getString(R.string.float_hook);
                } else if (TextUtils.isEmpty(gameFloatBean.getOnlineRoom().getDdRid())) {
                    text = getResources().getString(R.string.float_running);
                } else {
                    text = getResources().getString(R.string.float_relaying);
                }

                if (null == floatBallView2) {
                    FloatWindowManager.getInstance(getApplicationContext()).setGameHintText(text);
                } else {
                    floatBallView2.setHintText(text);
                }
            } else {
                if (null == floatBallView2) {
                    FloatWindowManager.getInstance(getApplicationContext()).setGameVisible(false);
                } else {
                    floatBallView2.setGameVisible(false);
                }
            }
        } else {
            if (null == floatBallView2) {
                FloatWindowManager.getInstance(getApplicationContext()).setGameVisible(false);
            } else {
                floatBallView2.setGameVisible(false);
            }
        }
    }

    public final void updateGameBallWithoutView() {
        updateGameBall(null);
    }

    /**
     * Scheduled by onCreate on the Timer thread. Each run re-reads permission, foreground state
     * and the top activity, so the ball follows changes within one interval.
     */
    public class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (debugLog) {
                Log.i("GlobalFloatBallService", "run: RefreshTask");
            }

            // The whole body is wrapped because an exception escaping a TimerTask ends the Timer's
            // thread and cancels all later ticks.
            try {
                // The controller is started while the app is in the background and stopped while
                // it is in the foreground, and this is re-applied on every tick.
                if (CommonUtil2.isAppInBackground(getApplicationContext())) {
                    FloatBallServiceController.getInstance().start();
                } else {
                    FloatBallServiceController.getInstance().stop();
                }

                if (AppUtil.INSTANCE.hasOverlayPermission(getApplicationContext())) {
                    final Activity activity = ActivityUtils.getTopActivity();
                    // Removes the in-activity ball from the top activity so that only the overlay
                    // remains visible while permission is granted.
                    hideFloatBall(activity);

                    mainHandler.post(() -> {
                        // Skips work posted just before onDestroy cancelled the timer, so the
                        // overlay is not recreated after release.
                        if (refreshTimer == null) {
                            return;
                        }
                        try {
                            // The overlay is created only once and reused on later ticks. If
                            // something else removes it, the next tick recreates it.
                            if (!FloatWindowManager.getInstance(getApplicationContext()).isFloatBallShowing()) {
                                FloatWindowManager.getInstance(getApplicationContext()).createFloatBall();
                            }

                            // When AppUtils.isAppForeground() is false the overlay is hidden, but its game and room
                            // state are still updated, ignoring the per-activity rules.
                            if (AppUtils.isAppForeground()) {
                                FloatWindowManager.getInstance(getApplicationContext()).setFloatBallVisible(true);

                                // Per-activity rules decide whether the game and room parts may
                                // appear over the current top activity.
                                if (isFloatBallAllowed()) {
                                    updateGameBallWithoutView();
                                } else {
                                    FloatWindowManager.getInstance(getApplicationContext()).setGameVisible(false);
                                }

                                if (isRoomBallAllowed()) {
                                    updateRoomBallWithoutView();
                                } else {
                                    FloatWindowManager.getInstance(getApplicationContext()).setRoomVisible(false);
                                }
                            } else {
                                FloatWindowManager.getInstance(getApplicationContext()).setFloatBallVisible(false);
                                updateGameBallWithoutView();
                                updateRoomBallWithoutView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    // Without permission, the overlay is released on every tick, and the
                    // in-activity ball takes over.
                    FloatWindowManager.getInstance(getApplicationContext()).release();

                    final Activity activity = ActivityUtils.getTopActivity();
                    // When no activity is on top, nothing is shown during this tick.
                    if (null == activity) {
                        return;
                    }

                    // Only BaseActivity and BaseStartGameActivity subclasses get an in-activity
                    // ball. Any other top activity gets nothing during this tick.
                    if (activity instanceof BaseActivity) {
                        activity.runOnUiThread(() -> {
                            try {
                                FloatBallView2 floatBallView2 = ((BaseActivity) activity).getPendingPopup();
                                if (null == floatBallView2) {
                                    // When the activity holds no ball yet, a fresh FloatBallView2
                                    // is built for it before refreshing.
                                    floatBallView2 = new FloatBallView2(activity);
                                }
                                refreshFloatBall(floatBallView2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else if (activity instanceof BaseStartGameActivity) {
                        activity.runOnUiThread(() -> {
                            try {
                                FloatBallView2 floatBallView2 = ((BaseStartGameActivity) activity).getFloatBallView();
                                if (null == floatBallView2) {
                                    floatBallView2 = new FloatBallView2(activity);
                                }
                                refreshFloatBall(floatBallView2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false over PlayGameActivity and the two landscape activities, and over
     * GameDetailActivity or BaseRoomActivity when they refuse the ball. A null top activity passes
     * every instanceof test as false, so the result is true.
     */
    public final boolean isFloatBallAllowed() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof PlayGameActivity) {
            return false;
        }
        if (activity instanceof GameDetailActivity && !((GameDetailActivity) activity).canShowGameBall()) {
            return false;
        }
        if (activity instanceof BaseRoomActivity && !((BaseRoomActivity) activity).isGameBallAllowed()) {
            return false;
        }
        if (activity instanceof WebViewLandscapeActivity) {
            return false;
        }
        return !(activity instanceof VideoPlayerLanscapeActivity);
    }

    /**
     * Any BaseRoomActivity blocks the room ball. GameDetailActivity blocks it unless it reports
     * being in an online room. A null top activity yields true.
     */
    public final boolean isRoomBallAllowed() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof BaseRoomActivity) {
            return false;
        }
        if (activity instanceof GameDetailActivity && !((GameDetailActivity) activity).isInOnlineRoom()) {
            return false;
        }
        if (activity instanceof WebViewLandscapeActivity) {
            return false;
        }
        return !(activity instanceof VideoPlayerLanscapeActivity);
    }

    public final void updateRoomBall(FloatBallView2 floatBallView2) {
        GameFloatBean gameFloatBean = GameFloatBallManager.Companion.getInstance().getGameFloatBean();
        // The room part is shown when the room ball status is 1, DdRid is non-empty, and the game
        // type is 3 or 4, or the type is 2 with no online game. For example, type 2 while a game
        // is online is hidden.
        if (gameFloatBean != null && gameFloatBean.getRoomBallStatus() == 1
                && !TextUtils.isEmpty(gameFloatBean.getOnlineRoom().getDdRid())
                && (gameFloatBean.getOnlineRoom().getGameType() == 3 || gameFloatBean.getOnlineRoom().getGameType() == 4
                || (!gameFloatBean.getOnlineGame().isHasGameOnline() && gameFloatBean.getOnlineRoom().getGameType() == 2))) {

            if (null == floatBallView2 || floatBallView2.getActivity().isDestroyed()) {
                FloatWindowManager.getInstance(getApplicationContext()).setRoomAvatarUrl(gameFloatBean.getOnlineRoom().getAvatar());
                FloatWindowManager.getInstance(getApplicationContext()).setRoomVisible(true);
            } else {
                floatBallView2.setRoomAvatarUrl(gameFloatBean.getOnlineRoom().getAvatar());
                floatBallView2.setRoomVisible(true);
            }
        } else {
            if (null == floatBallView2 || floatBallView2.getActivity().isDestroyed()) {
                FloatWindowManager.getInstance(getApplicationContext()).setRoomVisible(false);
            } else {
                floatBallView2.setRoomVisible(false);
            }
        }
    }

    public final void updateRoomBallWithoutView() {
        updateRoomBall(null);
    }

    /**
     * Runs on the activity's UI thread. It restores the saved position and shows the close
     * control, then updates or hides the game and room parts, each gated by its own rule.
     */
    public final void refreshFloatBall(FloatBallView2 floatBallView2) {
        floatBallView2.restorePosition();

        floatBallView2.setCloseVisible(true);

        if (isFloatBallAllowed()) {
            updateGameBall(floatBallView2);
        } else {
            floatBallView2.setGameVisible(false);
        }

        if (isRoomBallAllowed()) {
            updateRoomBall(floatBallView2);
        } else {
            floatBallView2.setRoomVisible(false);
        }
    }
}
