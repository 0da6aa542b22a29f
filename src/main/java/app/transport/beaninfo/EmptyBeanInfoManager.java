package app.transport.beaninfo;

/**
 * Empty manager, resolves every property to an empty string.
 * 
 */
public class EmptyBeanInfoManager implements BeanInfoManager {

	@Override
	public String resolve(String propertyName) {
		// Returns empty rather than null, so callers need no null check.
		return "";
	}

}
