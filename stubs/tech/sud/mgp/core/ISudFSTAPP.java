// Stand-in for the Sud MGP mini-game SDK: a loaded game as the app drives it (its view, run state, app-to-game states).
package tech.sud.mgp.core;

import android.view.View;

public interface ISudFSTAPP {
    View getGameView();

    boolean playMG();

    boolean pauseMG();

    boolean destroyMG();

    /** Tells the game an app state ({@code state}) with its JSON data. */
    void notifyStateChange(String state, String dataJson);
}
