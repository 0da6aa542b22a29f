// Stand-in for GSYVideoPlayer's IjkPlayerManager log level under the name player.PlayerConfig. The
// stand-in player (MediaPlayer) writes no ijk log, so the level only is kept.
package player;

public class PlayerConfig {
    private static int level;

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static int getLevel() {
        return level;
    }
}
