// Stand-in for the Sud MGP mini-game SDK: the game settings the app sets, and loadMG. There is no game engine:
// a loaded game is an empty view that reports its load done and started, keeps its run state and sends no game states.
package tech.sud.mgp.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class SudMGP {
    public static class SudCfg {
        private boolean showLoadingGameBg = true;
        private boolean showCustomLoading;

        public boolean getShowLoadingGameBg() { return showLoadingGameBg; }

        public void setShowLoadingGameBg(boolean show) { showLoadingGameBg = show; }

        public boolean getShowCustomLoading() { return showCustomLoading; }

        public void setShowCustomLoading(boolean show) { showCustomLoading = show; }
    }

    private static final SudCfg cfg = new SudCfg();

    public static SudCfg getCfg() {
        return cfg;
    }

    /** Loads the game {@code mgId} for {@code userId} in {@code roomId}; {@code listener} hears it load and start. */
    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, long mgId, String language, final ISudFSMMG listener) {
        final FrameLayout view = new FrameLayout(activity);
        final ISudFSTAPP app = new ISudFSTAPP() {
            private boolean destroyed;

            @Override public View getGameView() { return view; }

            @Override public boolean playMG() { return !destroyed; }

            @Override public boolean pauseMG() { return !destroyed; }

            @Override public boolean destroyMG() {
                if (destroyed) return false;
                destroyed = true;
                listener.onGameDestroyed();
                return true;
            }

            @Override public void notifyStateChange(String state, String dataJson) { }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                listener.onGameLoadingProgress(0, 0, 100);
                listener.onGameStarted();
            }
        });
        return app;
    }
}
