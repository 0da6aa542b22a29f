// Stand-in for the Android part of EventBus (the eventbus AAR): delivers ThreadMode.MAIN events on the main looper.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerPoster implements MainThreadSupport {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Poster createPoster(EventBus eventBus) {
        return (subscription, event) -> {
            PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
            handler.post(() -> eventBus.invokeSubscriber(pendingPost));
        };
    }
}
