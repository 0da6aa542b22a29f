// Stands in for the mPaaS transport's config base under the name DtnConfig's file uses; the class is
// app.dtn.config.holder.BaseConfigHolder.
package app.dtn.config;

import app.dtn.config.holder.BaseConfigHolder;

public class BaseHttpCallback extends BaseConfigHolder {
}
