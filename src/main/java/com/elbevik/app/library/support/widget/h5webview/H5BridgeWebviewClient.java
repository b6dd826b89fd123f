/*
 * Injects JavaScript into each finished page to connect it with the native side through the
 * jsbridge library. onPageFinished builds two source strings from the constructor arrays. Names in
 * jsCodes become page functions that call the native handler of the same name and pass the parsed
 * JSON reply to a callback. Names in registerJSCodes become bridge handlers that call the page's
 * own function of that name. The parallel registerJSCodeHaveData array decides whether that
 * function gets no argument, parsed JSON or the raw string. The strings are then wrapped in a
 * bridge-ready wrapper and run through a javascript: URL. Subclasses can override onPageLoaded to
 * act after that injection.
 */
package com.elbevik.app.library.support.widget.h5webview;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.elbevik.app.library.support.util.StringUtil;

public class H5BridgeWebviewClient extends BridgeWebViewClient {
	
	/**
	 * 无数据
	 */
	public static final int NO_DATA= 0;
	/**
	 * json 数据
	 */
	public static final int JSON_DATA= 1;
	/**
	 * 字符数据
	 */
	public static final int STRING_DATA= 2;

	private BridgeWebView webView;
	/**
	 * Accumulates the page-side functions that call native handlers.
	 */
	private String jsCode = "";
	/**
	 * Accumulates handler registrations; it is spliced into the ready callback, so it must be
	 * complete before initJsBridgeOnReady runs.
	 */
	private String registerJSCode = "";
	private String[] jsCodes ;
	private String[] registerJSCodes ;
	/**
	 * Indexed in step with registerJSCodes, so it must be at least as long; values other than the
	 * three constants skip that name.
	 */
	private int[] registerJSCodeHaveData ;
	
	public H5BridgeWebviewClient(BridgeWebView webView,String[] jsCodes
			,String[] registerJSCodes,int[] registerJSCodeHaveData) {
		super(webView);
		this.webView = webView;
		this.jsCodes = jsCodes;
		this.registerJSCodes = registerJSCodes;
		this.registerJSCodeHaveData = registerJSCodeHaveData;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Both strings are cleared on every page finish, so a reload does not repeat earlier
		// definitions.
		jsCode = "";
		registerJSCode = "";
		if(jsCodes!=null){
			for(int i=0;i<jsCodes.length;i++){
				// Empty names are skipped; the others are inserted into the script verbatim, so
				// each must be a valid JavaScript identifier.
				if(!StringUtil.isEmpty(jsCodes[i])){
					addNativeFucntion(jsCodes[i]);
				}
			}			
		}
		if(registerJSCodes!=null&&registerJSCodeHaveData!=null){
			for(int i=0;i<registerJSCodes.length;i++){
				if(!StringUtil.isEmpty(registerJSCodes[i])){
					switch(registerJSCodeHaveData[i]){
					case NO_DATA:
						addJSFucntion(registerJSCodes[i]);
						break;
					case JSON_DATA:
						addJSFucntionJsonData(registerJSCodes[i]);
						break;
					case STRING_DATA:
						addJSFucntionStringData(registerJSCodes[i]);
						break;
					}	
					
				}
			}			
		}
		// Injection comes after both loops so registerJSCode is complete, and before onPageLoaded
		// so subclasses see a ready bridge.
		initJsBridgeOnReady();
		onPageLoaded(view, url);
	}

	private void initJsBridgeOnReady(){
		// Waits for the bridge object, or its ready event, before initialising it and running the
		// accumulated registrations.
		jsCode += "function connectWebViewJavascriptBridge(callback) {\n           if (window.WebViewJavascriptBridge) {\n               callback(WebViewJavascriptBridge)\n           } else {\n               document.addEventListener(\n                   'WebViewJavascriptBridgeReady'\n                   , function() {\n                       callback(WebViewJavascriptBridge)\n                   },\n                   false\n               );\n           }\n       }\n\n       connectWebViewJavascriptBridge(function(bridge) {\n           bridge.init(function(message, responseCallback) {\n               var data = {\n                   'Javascript Responds': 'Wee!'\n               };\n               responseCallback(data);\n           });\n\n           "+registerJSCode+"\n       })";
		webView.loadUrl("javascript:" + jsCode);
	}
	
	private void addNativeFucntion(String functionName){
		// The generated function passes data to the native handler and hands JSON.parse of the
		// reply to callbackFuncData.
		jsCode +="function "+functionName+" (data,callbackFuncData){\n           window.WebViewJavascriptBridge.callHandler(\n               '"+functionName+"'\n               , data\n               ,function(responseData) {\n                   callbackFuncData(JSON.parse(responseData));                 }           );\n       }\n";
	}
	
	private void addJSFucntion(String functionName){
		registerJSCode += "bridge.registerHandler(\""+functionName+"\", function(data, responseCallback) {\n               var responseData = "+functionName+"();\n               responseCallback(responseData);\n           });\n";
	}
	
	private void addJSFucntionJsonData(String functionName){
		// Parses the incoming bridge data as JSON before calling the page function and returns its
		// result.
		registerJSCode += "bridge.registerHandler(\""+functionName+"\", function(data, responseCallback) {\n               var responseData = "+functionName+"(JSON.parse(data));\n               responseCallback(responseData);\n           });\n";
	}
	
	private void addJSFucntionStringData(String functionName){
		// Passes the incoming data through unparsed.
		registerJSCode += "bridge.registerHandler(\""+functionName+"\", function(data, responseCallback) {\n               var responseData = "+functionName+"(data);\n               responseCallback(responseData);\n           });\n";
	}
	
	public void onPageLoaded(WebView view, String url){}

}
