// Stand-in for Fresco's DraweeEventTracker (the stand-in records no drawee events).
package com.facebook.drawee.components;

public class DraweeEventTracker {
    public static void disable() {
    }
}
