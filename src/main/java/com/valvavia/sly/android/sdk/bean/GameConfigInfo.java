package com.valvavia.sly.android.sdk.bean;

import java.util.HashMap;

/**
 * Settings kept per user and game: the key layout in use ("official_<mode>" or
 * "personal_<mode>_<configId>_<version>") with the loaded layouts by key, and the key display.
 */
public class GameConfigInfo {
    private String currentUseKey;
    private HashMap<String, String> configMap;
    private VirtualKeyConfig vkConfig = new VirtualKeyConfig();
    public int keyTransparency;
    private boolean keyIcon;
    private boolean keyExplain;
    public boolean keyHide;
    private boolean keyVibrate;
    public int virtualKeyboard;
    public int mouseModel;
    public int gamePadMouseModel;
    private boolean manualSetMouseModel;
    public int quality;
    public int standbyTime;
    public float rRockerSensity;
    public float mouseSensity;

    public String getCurrentUseKey() {
        return currentUseKey;
    }

    public void setCurrentUseKey(String currentUseKey) {
        this.currentUseKey = currentUseKey;
    }

    public HashMap<String, String> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(HashMap<String, String> configMap) {
        this.configMap = configMap;
    }

    public VirtualKeyConfig getVkConfig() {
        return vkConfig;
    }

    public boolean isKeyIcon() {
        return keyIcon;
    }

    public void setKeyIcon(boolean keyIcon) {
        this.keyIcon = keyIcon;
    }

    public boolean isKeyExplain() {
        return keyExplain;
    }

    public void setKeyExplain(boolean keyExplain) {
        this.keyExplain = keyExplain;
    }

    public boolean isKeyHide() {
        return keyHide;
    }

    public boolean isKeyVibrate() {
        return keyVibrate;
    }

    public void setKeyVibrate(boolean keyVibrate) {
        this.keyVibrate = keyVibrate;
    }

    public boolean isManualSetMouseModel() {
        return manualSetMouseModel;
    }

    public void setManualSetMouseModel(boolean manualSetMouseModel) {
        this.manualSetMouseModel = manualSetMouseModel;
    }
}
