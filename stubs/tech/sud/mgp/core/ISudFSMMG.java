// Stand-in for the Sud MGP mini-game SDK: what a game tells the app (load progress, started, its states as JSON).
package tech.sud.mgp.core;

public interface ISudFSMMG {
    void onGameLoadingProgress(int stage, int retCode, int progress);

    void onGameStarted();

    void onGameDestroyed();

    /** A game state ({@code state}) with its JSON data. */
    void onGameStateChange(String state, String dataJson);
}
