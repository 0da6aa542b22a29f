// Stand-in for versionchecklib's AllenVersionChecker. No version-check mission is started through the
// stand-in, so there is none to cancel.
package com.allenliu.versionchecklib.v2;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public void cancelAllMission() {
    }
}
