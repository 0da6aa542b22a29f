package com.valvavia.sly.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebView that shows the article page given by {@link #setLoadURL} and fills it with HTML.
 * Styling and content are applied to the page's body by script; script sent before the page has
 * loaded waits until it has. Taps on images of the page go to the image click listener.
 */
public class RichEditor extends WebView {

    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    private static final String IMAGE_BRIDGE = "richEditorImages";

    private boolean isReady = false;
    private String mContents;
    private OnImageClickListener imageClickListener;
    private final List<String> pending = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isReady = true;
                exec("document.addEventListener('click',function(e){var t=e.target;"
                        + "if(t&&t.tagName==='IMG'){window." + IMAGE_BRIDGE + ".onImageClick(t.src);}},true);");
                List<String> scripts = new ArrayList<>(pending);
                pending.clear();
                for (String script : scripts) {
                    exec(script);
                }
            }
        });
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onImageClick(final String url) {
                post(() -> {
                    if (imageClickListener != null) imageClickListener.onImageClick(url);
                });
            }
        }, IMAGE_BRIDGE);
    }

    public void setLoadURL(String url) {
        isReady = false;
        pending.clear();
        if (url != null) loadUrl(url);
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        exec("document.body.innerHTML=" + JSONObject.quote(mContents) + ";");
    }

    public String getHtml() {
        return mContents;
    }

    public void setEditorFontSize(int px) {
        exec("document.body.style.fontSize='" + px + "px';");
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
        exec("document.body.style.backgroundColor='rgba(" + Color.red(color) + "," + Color.green(color) + ","
                + Color.blue(color) + "," + (Color.alpha(color) / 255f) + ")';");
    }

    public void setInputEnabled(boolean inputEnabled) {
        exec("document.body.contentEditable=" + inputEnabled + ";");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("document.body.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    public void setImageClickListener(OnImageClickListener listener) {
        imageClickListener = listener;
    }

    /** Calls the page's function [name] with [value] as its one argument. */
    public void invokeCallback(String name, String value) {
        if (name == null || name.isEmpty()) return;
        exec("if(typeof window[" + JSONObject.quote(name) + "]==='function'){window[" + JSONObject.quote(name)
                + "](" + JSONObject.quote(value) + ");}");
    }

    private void exec(String script) {
        if (pending == null) return; // called by the WebView's own constructor
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }
}
