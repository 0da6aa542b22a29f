// Stand-in for the Flutter embedding: no Dart VM runs; the injector hands out the one loader.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterInjector {
    private static final FlutterInjector instance = new FlutterInjector();
    private final FlutterLoader flutterLoader = new FlutterLoader();

    public static FlutterInjector instance() { return instance; }

    public FlutterLoader flutterLoader() { return flutterLoader; }
}
