// Stand-in for the JS bridge library's DefaultHandler: takes messages no named handler takes, answering with no data.
package lib.common.base.android.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack(null);
    }
}
