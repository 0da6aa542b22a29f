/*
 * Holds compile-time build constants for the transport component: API package name, artifact name
 * and version, debug flag, build type, and version code and name.
 */
package app.transport.buildinfo;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Build info.
 * 
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-mobilesdk-transport", Level="base-component", Product=":android-phone-mobilesdk-transport")
public final class TransportBuildConfig {

	public static final String TRANSPORT_PACKAGE = "com.alipay.mobile.common.transport.api";

	/** Artifact name. */
	public static final String ARTIFACT_NAME = "android-phone-mobilesdk-transport";

	/** Artifact version. */
	public static final String VERSION = "1.8.5.260302175033";

	/** Debug build. */
	public static final boolean DEBUG = false;

	/** Build type. */
	public static final String BUILD_TYPE = "release";

	/**
	 * Numeric version code, kept apart from the longer artifact VERSION string above.
	 */
	public static final int VERSION_CODE = 1;

	public static final String VERSION_NAME = "1.0";

	public static final String EMPTY = "";
}
