// Stand-in for ijkplayer's IjkMediaPlayer statics. The stand-in ships no native library, so there is
// nothing to load or profile.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public interface IjkLibLoader {
        void loadLibrary(String libName);
    }

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
