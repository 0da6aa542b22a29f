// Stands in for mPaaS's class marker annotation com.alipay.mobile.framework.MpaasClassInfo.
package com.alipay.mobile.framework;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MpaasClassInfo {
    String BundleName() default "";
    String ExportJarName() default "";
    String Level() default "";
    String Product() default "";
}
