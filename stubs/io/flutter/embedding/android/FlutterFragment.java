// Stand-in for the Flutter embedding: no Dart VM runs; channels deliver nothing to Dart, so native calls to it answer notImplemented.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/** Takes the cached engine named in its arguments (or makes one) and shows an empty surface: no Dart UI. */
public class FlutterFragment extends Fragment {
    public static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    private FlutterEngine engine;
    private boolean ownEngine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String id = getArguments() == null ? null : getArguments().getString(ARG_CACHED_ENGINE_ID);
        engine = id == null ? null : FlutterEngineCache.getInstance().get(id);
        if (engine == null) {
            engine = new FlutterEngine(context);
            ownEngine = true;
        }
        configureFlutterEngine(engine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (ownEngine && engine != null) engine.destroy();
        engine = null;
    }
}
