// Stands in for the mPaaS net SDK's settings naming the implementation classes its providers load (none by default).
package provider;

public final class LibraryConfig {
    public static String threadExecutorClassName;
    public static String STORAGE_IMPL_CLASS;
    public static String NW_CACHE_PROVIDER_CLASS;
    public static String deviceInfoImpl;
    public static String libraryLoaderClass;

    private LibraryConfig() {
    }
}
