// Stands in for the mPaaS transport's base of its config singletons (DTN, transport); the subclasses
// built so far add nothing to it and call none of its members.
package app.dtn.config.holder;

public class BaseConfigHolder {
}
