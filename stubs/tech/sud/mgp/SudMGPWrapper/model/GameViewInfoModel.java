// Stand-in for the Sud MGP mini-game SDK: the game settings the app sets; no game engine is loaded.
package tech.sud.mgp.SudMGPWrapper.model;

public class GameViewInfoModel {
    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public int ret_code;
    public String ret_msg;
    public GameViewRectModel view_game_rect;
}
