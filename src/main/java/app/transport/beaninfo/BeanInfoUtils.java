package app.transport.beaninfo;

/**
 * Resolves bean info properties through the global manager.
 * 
 */
public final class BeanInfoUtils {

    /**
     * resolve property value.
     *
     * @param propertyName property name
     * @return property value string
     */
    public static final String resolve(String propertyName){
        // The provider is looked up on every call and created on first use.
        return BeanInfoManagerProvider.getInstance().getProvider().resolve(propertyName);
    }
}
