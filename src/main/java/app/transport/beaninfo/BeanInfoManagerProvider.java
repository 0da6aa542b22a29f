/*
 * Lazily builds a single shared provider of bean info managers and gives its base class two
 * factories: one that loads a named implementation class reflectively, and one that returns a
 * manager resolving every property to an empty string.
 */
package app.transport.beaninfo;

import provider.AbstractProvider;

/**
 * Global manager maker.
 * 
 */
public class BeanInfoManagerProvider extends AbstractProvider<BeanInfoManager> {
    public static volatile BeanInfoManagerProvider instance = null;

    public static final BeanInfoManagerProvider getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (BeanInfoManagerProvider.class) {
                // Rechecked under the lock so two threads that both saw null don't each create an
                // instance.
                if (instance != null) {
                    return instance;
                }
                instance = new BeanInfoManagerProvider();
                return instance;
            }
        }
    }

    @Override
    public BeanInfoManager createFromConfig() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return (BeanInfoManager) Class.forName("com.alipay.mobile.common.netsdkextdepend.beaninfo.DefaultBeanInfoManager").newInstance();
    }

    @Override
    public BeanInfoManager createDefault() {
        return new EmptyBeanInfoManager();
    }
}
