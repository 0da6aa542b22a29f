// Stand-in for Fresco's DraweeController: loads an image into the view it is attached to.
package com.facebook.drawee.interfaces;

import android.graphics.drawable.Animatable;
import com.facebook.drawee.view.SimpleDraweeView;

public interface DraweeController {
    DraweeHierarchy getHierarchy();

    void setHierarchy(DraweeHierarchy hierarchy);

    Animatable getAnimatable();

    void onAttach(SimpleDraweeView view);

    void onDetach();
}
