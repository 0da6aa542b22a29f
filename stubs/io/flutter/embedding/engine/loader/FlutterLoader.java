// Stand-in for the Flutter embedding: no Dart VM runs and no app bundle ships; the path is where the bundle would lie.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() { return "flutter_assets"; }
}
