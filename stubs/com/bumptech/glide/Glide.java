// Stand-in for Glide's entry point: with() gives a RequestManager.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
