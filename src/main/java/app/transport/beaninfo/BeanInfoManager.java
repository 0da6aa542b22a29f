package app.transport.beaninfo;

/**
 * Resolves a named property of the running app; {@link BeanInfoManagerProvider} picks the implementation.
 */
public interface BeanInfoManager {
    String resolve(String propertyName);
}
