// Stand-in for the Sud MGP mini-game SDK: the game settings the app sets; no game engine is loaded.
package tech.sud.mgp.core;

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
}
