// Stand-in for uCrop's UCrop under its shortened name a_2.
package com.yalantis.ucrop;

import android.net.Uri;

public class a_2 extends UCrop {
    a_2(Uri source, Uri destination) {
        super(source, destination);
    }
}
