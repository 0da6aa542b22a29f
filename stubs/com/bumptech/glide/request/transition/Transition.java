// Stand-in for Glide's Transition (the stand-in delivers resources without one).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
