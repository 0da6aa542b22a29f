// Stand-in for versionchecklib's AllenVersionChecker: starts a version request. Missions run once and
// keep nothing to cancel.
package com.allenliu.versionchecklib.v2;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder requestVersion() {
        return new com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder();
    }

    public void cancelAllMission() {
    }
}
