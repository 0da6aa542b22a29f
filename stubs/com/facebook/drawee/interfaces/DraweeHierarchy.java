// Stand-in for Fresco's DraweeHierarchy.
package com.facebook.drawee.interfaces;

public interface DraweeHierarchy {
}
