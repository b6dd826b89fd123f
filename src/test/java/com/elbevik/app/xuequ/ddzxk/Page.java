package com.elbevik.app.xuequ.ddzxk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonCenterDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.net.URLEncoder;
import java.time.Duration;

/** A screen's H5 page as its script uses the bridge: loaded, then calling native handlers by name. */
public final class Page {
    private static final String FROM_NATIVE = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";

    public static void loaded(BridgeWebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a handler as WebViewJavascriptBridge.callHandler does; answers its reply, null if none came. */
    public static String call(BridgeWebView web, String handler, String data) throws Exception {
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        message.put("data", data);
        message.put("callbackId", "cb_" + handler);
        JSONArray queue = new JSONArray();
        queue.add(message);
        web.loadUrl("about:blank");
        web.handlerReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(queue.toJSONString(), "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        return answer(web);
    }

    /** The reply the page got last, null if the last thing it got was none. */
    public static String answer(BridgeWebView web) {
        String last = shadowOf(web).getLastLoadedUrl();
        if (!last.startsWith(FROM_NATIVE)) return null;
        String json = (String) JSON.parse(last.substring(FROM_NATIVE.length(), last.length() - 2));
        return JSON.parseObject(json).getString("responseData");
    }

    /** A tap, a second after the last one (the screens drop taps that come faster). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the sure button of the centre dialog a screen shows. */
    public static void sure(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonCenterDialog) {
                tap(f.getView().findViewById(R.id.dialog_btn_sure));
                return;
            }
        }
        throw new AssertionError("no dialog");
    }
}
