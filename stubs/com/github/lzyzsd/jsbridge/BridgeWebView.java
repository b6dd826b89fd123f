// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView with a registry of native
// handlers that page script calls by name, and calls from native code into handlers that the
// page registers. Messages are JSON objects {handlerName, data, callbackId} and answers
// {responseId, responseData}. Native -> page: loadUrl("javascript:WebViewJavascriptBridge
// ._handleMessageFromNative('...')"). Page -> native: the page queues its messages and loads
// "yy://__QUEUE_MESSAGE__/"; native then asks for the queue, which comes back as
// "yy://return/_fetchQueue/<URL-encoded JSON array>" and goes to handlerReturnData.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String RETURN_DATA = SCHEME + "return/";
    private static final String FETCH_QUEUE = "_fetchQueue/";

    /** The page side of the bridge, installed after each page load. */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var queue=[],handlers={},callbacks={},seq=0,frame=document.createElement('iframe');"
            + "frame.style.display='none';document.documentElement.appendChild(frame);"
            + "function text(d){return d==null||typeof d==='string'?d:JSON.stringify(d);}"
            + "function post(m,cb){if(cb){var id='cb_'+(++seq)+'_'+Date.now();callbacks[id]=cb;m.callbackId=id;}"
            + "queue.push(m);frame.src='" + SCHEME + "__QUEUE_MESSAGE__/';}"
            + "var bridge=window.WebViewJavascriptBridge={"
            + "init:function(h){bridge._defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){post({handlerName:n,data:text(d)},cb);},"
            + "send:function(d,cb){post({data:text(d)},cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
            + "frame.src='" + RETURN_DATA + FETCH_QUEUE + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var reply=function(d){if(m.callbackId)post({responseId:m.callbackId,responseData:text(d)});};"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._defaultHandler;if(h)h(m.data,reply);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final BridgeHandler defaultHandler = new DefaultHandler();
    /** Messages to the page held until the bridge is installed; null from then on. */
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the handler that the page registered under handlerName. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    /** Sends data to the page's default handler (the one given to WebViewJavascriptBridge.init). */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
            message.put("handlerName", handlerName);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        runOnUiThread("javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");");
    }

    private void runOnUiThread(final String js) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            post(() -> loadUrl(js));
        }
    }

    private static String text(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    /** Installs the page side of the bridge and sends what was held back before the page loaded. */
    void onPageReady() {
        loadUrl("javascript:" + BRIDGE_JS);
        List<JSONObject> held = startupMessages;
        startupMessages = null;
        if (held != null) {
            for (JSONObject message : held) {
                dispatchMessage(message);
            }
        }
    }

    /** Asks the page for its queued messages; they come back through handlerReturnData. */
    public void flushMessageQueue() {
        runOnUiThread("javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    /**
     * Takes the page's queued messages ("yy://return/_fetchQueue/" + URL-encoded JSON array): an
     * answer goes to the native callback waiting for it, a call goes to the handler registered
     * under its name (or the default handler), whose answer is sent back to the page.
     */
    public void handlerReturnData(String url) {
        String data;
        try {
            data = URLDecoder.decode(url, "UTF-8").substring(RETURN_DATA.length());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (!data.startsWith(FETCH_QUEUE)) {
            return;
        }
        JSONArray messages;
        try {
            messages = new JSONArray(data.substring(FETCH_QUEUE.length()));
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null) {
                continue;
            }
            String responseId = text(message, "responseId");
            if (responseId != null) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(text(message, "responseData"));
                }
                continue;
            }
            final String callbackId = text(message, "callbackId");
            CallBackFunction responseFunction = responseData -> {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", responseData);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                queueMessage(response);
            };
            String handlerName = text(message, "handlerName");
            BridgeHandler handler = handlerName != null ? messageHandlers.get(handlerName) : defaultHandler;
            if (handler != null) {
                handler.handler(text(message, "data"), responseFunction);
            }
        }
    }
}
