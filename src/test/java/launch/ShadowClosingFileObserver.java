// Host part for the kernel's file watch behind FileObserver: Robolectric's shadow opens a watch service
// (an inotify instance) for each observer and keeps it open after stopWatching, so every main screen a run
// creates (its screenshot observer, MainActivity.initScreenshotListener) held one until the JVM ended, and a
// run could reach the user's limit of inotify instances. Here stopWatching also frees it, as the device does.
package launch;

import android.os.FileObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFileObserver;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.WatchService;

@Implements(FileObserver.class)
public class ShadowClosingFileObserver extends ShadowFileObserver {
    @Implementation
    @Override
    protected void stopWatching() {
        super.stopWatching();
        try {
            ReflectionHelpers.<WatchService>getField(this, "watchService").close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
