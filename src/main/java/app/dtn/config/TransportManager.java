/*
 * Lazily creates the one TransportManager, a BaseConfigHolder that adds only this instance field
 * and accessor, using double-checked locking on the class with a volatile field so another thread
 * never sees a half-built instance.
 */
package app.dtn.config;

import com.alipay.mobile.framework.MpaasClassInfo;

import app.dtn.config.holder.BaseConfigHolder;

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product=":android-phone-mobilesdk-transport", BundleName="android-phone-mobilesdk-transport")
public class TransportManager extends BaseConfigHolder {

    public static volatile TransportManager instance;
    public static final TransportManager getInstance(){
        if (instance == null) {
            synchronized (TransportManager.class){
                if (instance == null) {
                    instance = new TransportManager();
                }
            }
        }
        return instance;
    }

}
