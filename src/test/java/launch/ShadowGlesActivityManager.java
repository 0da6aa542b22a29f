// Stand-in for the host device's graphics: a phone reports the OpenGL ES version it supports
// (2.0 here), which Robolectric's ActivityManager leaves at 0 unless a test sets another.
package launch;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowGlesActivityManager extends ShadowActivityManager {
    @Implementation
    @Override
    protected ConfigurationInfo getDeviceConfigurationInfo() {
        ConfigurationInfo info = super.getDeviceConfigurationInfo();
        if (info.reqGlEsVersion == 0) {
            info.reqGlEsVersion = 0x20000;
        }
        return info;
    }
}
