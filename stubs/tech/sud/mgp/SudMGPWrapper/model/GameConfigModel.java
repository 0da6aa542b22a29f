// Stand-in for the Sud MGP mini-game SDK: the game config the app hands a game (its mode and which game UI parts show).
package tech.sud.mgp.SudMGPWrapper.model;

public class GameConfigModel {
    public static class GameUiItem {
        public boolean hide;
    }

    public static class GameUi {
        public GameUiItem game_players = new GameUiItem();
    }

    public int gameMode = 1;
    public GameUi ui = new GameUi();
}
