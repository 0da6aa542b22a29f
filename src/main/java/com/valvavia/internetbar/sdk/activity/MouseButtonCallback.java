/*
 * Sends mouse events through the SocketManager instance for a control fixed to one x, y position.
 */
package com.valvavia.internetbar.sdk.activity;

import app.core.ui.game.controls.MouseButtonView;

import com.valvavia.internetbar.sdk.manager.SocketManager;

public final class MouseButtonCallback implements MouseButtonView.Callback {
    public final int x;
    public final int y;

    public MouseButtonCallback(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override // app.core.ui.game.controls.MouseButtonView.Callback
    public void onPress() {
        // Press and release differ only in the last argument, 1 here and 0 in onRelease. The
        // coordinates come from the constructor.
        SocketManager.getInstance().mouse(this.x, this.y, 0, 0, 0, 0, 0, 1);
    }

    @Override // app.core.ui.game.controls.MouseButtonView.Callback
    public void onRelease() {
        SocketManager.getInstance().mouse(this.x, this.y, 0, 0, 0, 0, 0, 0);
    }
}
