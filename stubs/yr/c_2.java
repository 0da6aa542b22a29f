// Stand-in for the EventBus under its shortened name (yr.c_2: f() = getDefault, q = post, v = register,
// A = unregister); delegates to org.greenrobot.eventbus.EventBus.getDefault().
package yr;

import org.greenrobot.eventbus.EventBus;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 f() {
        return INSTANCE;
    }

    public void q(Object event) {
        EventBus.getDefault().post(event);
    }

    public void v(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void A(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
