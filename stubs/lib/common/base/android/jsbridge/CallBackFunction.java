// Stand-in for the JS bridge library's CallBackFunction: hands a handler's answer back to the page.
package lib.common.base.android.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
