// Stand-in for Glide's entry point (full and shortened member names): with() gives a RequestManager.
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

    public static RequestManager E(Context context) { return with(context); }
    public static RequestManager E(View view) { return with(view); }
    public static RequestManager F(Activity activity) { return with(activity); }
    public static RequestManager F(Fragment fragment) { return with(fragment); }
    public static RequestManager H(Activity activity) { return with(activity); }
    public static RequestManager H(Fragment fragment) { return with(fragment); }
}
