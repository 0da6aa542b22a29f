package app.transport.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Callback receiving a result string.
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-mobilesdk-transport", Level="base-component", Product=":android-phone-mobilesdk-transport")
public interface TransportCallback {
	
	/**
	 * Delivers a result string.
	 * 
	 * @param caller calling component.
	 * @param result result string.
	 * @param errorOccurred true if error occurred, or false.
	 * @param requestType request type.
	 */
    void onResult(String caller, String result, boolean errorOccurred, int requestType);
    
}
