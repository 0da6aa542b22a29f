/*
 * Turns joystick moves into keyboard events sent through SocketManager, keeping one key code at a
 * time in the holder passed in. onStart clears it to 0. Each direction change sends the previous
 * key with a final 0 and then the new key with a final 1, and onEnd sends the current key with 0.
 * At level 1 the joystick image follows the cardinal directions and resets on end.
 */
package com.valvavia.internetbar.sdk.activity;

import app.core.ui.game.controls.RockerView2;

import com.valvavia.internetbar.sdk.R;
import com.valvavia.internetbar.sdk.manager.SocketManager;
import com.valvavia.internetbar.sdk.widget.RockerView;

import unnamed.KeyCodeHolder;

public final class RockerKeyListener implements RockerView.RockerListener {
    /**
     * Holds the key code last sent with 1. A value of 0 counts as no key, so no closing event is
     * sent before the next one.
     */
    public final KeyCodeHolder keyCodeHolder;
    public final int leftKey;
    /**
     * Only level 1 swaps the rocker image; other levels send keys and leave the image alone.
     */
    public final int level;
    public final RockerView2 rockerView;
    public final int rightKey;
    public final int upKey;
    public final int downKey;

    public RockerKeyListener(KeyCodeHolder keyCodeHolder, int leftKey, int level, RockerView2 rockerView, int rightKey, int upKey, int downKey) {
        this.keyCodeHolder = keyCodeHolder;
        this.leftKey = leftKey;
        this.level = level;
        this.rockerView = rockerView;
        this.rightKey = rightKey;
        this.upKey = upKey;
        this.downKey = downKey;
    }

    @Override
    public void onStart() {
        this.keyCodeHolder.keyCode = 0;
    }

    @Override
    public void onDirectionChanged(RockerView.RockerDirection rockerDirection) {
        // The previous direction's key is closed with 0 before the next one is chosen and sent.
        if (this.keyCodeHolder.keyCode != 0) {
            SocketManager.getInstance().keyboard(this.keyCodeHolder.keyCode, 0, 0);
        }
        // A null or unlisted direction keeps the held code, which is then sent again with 1.
        if (rockerDirection != null) {
            switch (rockerDirection) {
                case DIRECTION_LEFT:
                    this.keyCodeHolder.keyCode = this.leftKey;
                    // Cardinal directions set the matching image at level 1, while the diagonal
                    // cases leave the image as it was.
                    if (this.level == 1) {
                        this.rockerView.setRockerBitmap(R.drawable.wheel_02_left);
                        break;
                    }
                    break;
                case DIRECTION_RIGHT:
                    this.keyCodeHolder.keyCode = this.rightKey;
                    if (this.level == 1) {
                        this.rockerView.setRockerBitmap(R.drawable.wheel_02_right);
                        break;
                    }
                    break;
                case DIRECTION_UP:
                    this.keyCodeHolder.keyCode = this.upKey;
                    if (this.level == 1) {
                        this.rockerView.setRockerBitmap(R.drawable.wheel_02_up);
                        break;
                    }
                    break;
                case DIRECTION_DOWN:
                    this.keyCodeHolder.keyCode = this.downKey;
                    if (this.level == 1) {
                        this.rockerView.setRockerBitmap(R.drawable.wheel_02_down);
                        break;
                    }
                    break;
                // Diagonals: if the first key of the pair is already held, switch to the second one
                case DIRECTION_UP_LEFT: {
                    KeyCodeHolder holder = this.keyCodeHolder;
                    int key = this.leftKey;
                    // The holder still has the previous key here, because it was only sent with 0
                    // above. For example, LEFT then UP_LEFT finds leftKey held and picks upKey,
                    // while UP then UP_LEFT picks leftKey.
                    if (holder.keyCode == key) {
                        key = this.upKey;
                    }
                    holder.keyCode = key;
                    break;
                }
                case DIRECTION_UP_RIGHT: {
                    KeyCodeHolder holder = this.keyCodeHolder;
                    int key = this.rightKey;
                    if (holder.keyCode == key) {
                        key = this.upKey;
                    }
                    holder.keyCode = key;
                    break;
                }
                case DIRECTION_DOWN_LEFT: {
                    KeyCodeHolder holder = this.keyCodeHolder;
                    int key = this.leftKey;
                    if (holder.keyCode == key) {
                        key = this.downKey;
                    }
                    holder.keyCode = key;
                    break;
                }
                case DIRECTION_DOWN_RIGHT: {
                    KeyCodeHolder holder = this.keyCodeHolder;
                    int key = this.rightKey;
                    if (holder.keyCode == key) {
                        key = this.downKey;
                    }
                    holder.keyCode = key;
                    break;
                }
                default:
                    break;
            }
        }
        // This is sent even if no key has been assigned since onStart, in which case the code is
        // 0.
        SocketManager.getInstance().keyboard(this.keyCodeHolder.keyCode, 0, 1);
    }

    @Override
    public void onEnd() {
        // Uses whatever key the holder still has, which is 0 if no direction change came after
        // onStart.
        SocketManager.getInstance().keyboard(this.keyCodeHolder.keyCode, 0, 0);
        if (this.level == 1) {
            this.rockerView.setRockerBitmap(R.drawable.wheel_02);
        }
    }
}
