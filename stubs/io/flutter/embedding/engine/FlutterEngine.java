// Stand-in for the Flutter embedding: no Dart VM runs; channels deliver nothing to Dart, so native calls to it answer notImplemented.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;
    private final NavigationChannel navigationChannel = new NavigationChannel();

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
    }

    public DartExecutor getDartExecutor() { return dartExecutor; }

    public NavigationChannel getNavigationChannel() { return navigationChannel; }

    public PluginRegistry getPlugins() { return plugins; }

    public void destroy() { plugins.removeAll(); }
}
