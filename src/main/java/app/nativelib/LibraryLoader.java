package app.nativelib;

/**
 * Loads one native library by name; {@link LoaderFactory} picks the implementation.
 */
public interface LibraryLoader {
    void load(String libName, boolean isSelector);
}
