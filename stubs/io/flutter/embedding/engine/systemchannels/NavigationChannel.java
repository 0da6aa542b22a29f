// Stand-in for the Flutter embedding: no Dart VM runs; the route that the Dart side would open first is kept.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute;

    public void setInitialRoute(String initialRoute) { this.initialRoute = initialRoute; }
}
