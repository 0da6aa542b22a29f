// Stand-in for Fresco's AbstractDraweeController: the drawee controller's state (hierarchy, animatable,
// listener); subclasses do the loading.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

public abstract class AbstractDraweeController<T, INFO> implements DraweeController {
    private static int nextId;
    protected final String id = "controller" + nextId++;
    protected ControllerListener<? super INFO> controllerListener;
    protected Animatable animatable;
    private DraweeHierarchy hierarchy;

    @Override public DraweeHierarchy getHierarchy() { return hierarchy; }
    @Override public void setHierarchy(DraweeHierarchy hierarchy) { this.hierarchy = hierarchy; }
    @Override public Animatable getAnimatable() { return animatable; }

    /** Stops the animation and lets go of the load and the listener. */
    public void release() {
        if (animatable != null) animatable.stop();
        if (controllerListener != null) controllerListener.onRelease(id);
        controllerListener = null;
        onDetach();
    }
}
