package app.transport.vendor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * To handle different brand phones.
 * 
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-mobilesdk-transport", Level="base-component", Product=":android-phone-mobilesdk-transport")
public class VendorUtils {
	/**
	 * Null means not yet checked. Each flag is filled on the first call and then reused.
	 */
	public static Boolean cachedOppo;

	public static Boolean cachedVivo;

	public static Boolean cachedHonor;

	/**
	 * Read the application uid.
	 * 
	 * @param context current context
	 * @return uid, or -1 on failure
	 */
	public static int getUid(Context context) {
		// Stays -1 if the lookup throws, so callers must treat -1 as unknown.
		int nativeUid = -1;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			nativeUid = appInfo.uid;
		} catch (Throwable ex) {
			LogCatUtil.error("VendorUtils", "getUid ex= " + ex.toString());
		}
		return nativeUid;
	}
	
	/**
	 * Check if is Honor.
	 * 
	 * @return true if honor
	 */
	public static boolean isHonor() {
		if (cachedHonor == null) {
			// Upper-casing makes the match case-insensitive. The contains check also matches any
			// manufacturer string that includes the name.
			String up = Build.MANUFACTURER.toUpperCase();
			cachedHonor = up.contains("HONOR");
		}
		return cachedHonor;
	}

	/**
	 * Check oppo or equals.
	 * 
	 * @return true for such phones.
	 */
	public static boolean isOppoFamily() {
		if (cachedOppo == null) {
			String up = Build.MANUFACTURER.toUpperCase();
			// Realme and OnePlus devices count as part of the Oppo family.
			cachedOppo = up.contains("OPPO") || up.contains("REALME") || up.contains("ONEPLUS");
		}
		return cachedOppo;
	}

	/**
	 * Check if is Vivo.
	 * 
	 * @return true if vivo
	 */
	public static boolean isVivo() {
		if (cachedVivo == null) {
			String up = Build.MANUFACTURER.toUpperCase();
			cachedVivo = up.contains("VIVO");
		}
		return cachedVivo;
	}

}
