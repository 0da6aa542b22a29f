// Stand-in for android.support.multidex.MultiDexApplication: on this host all classes load from one place, so it is a
// plain Application.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
