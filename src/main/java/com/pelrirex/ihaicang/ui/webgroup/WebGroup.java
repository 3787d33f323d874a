/*
 * Builds a configured WebView, loads content into it, and ties page progress to a loading page. A
 * caller constructs it with a config and a loading page, may set listeners and flags, then calls
 * createView. That method inflates the layout, configures the WebView and its clients, shows
 * loading and starts loadContent. setPageListener and setWhitelistEnabled also update the client
 * if it already exists, while setLoadingEnabled only matters before createView. Link clicks go
 * through WebGroupClient, which loads the link in place or, with the whitelist on, hands off-site
 * links back to this group through WebGroupUrlInterceptBinder.
 */
package com.pelrirex.ihaicang.ui.webgroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.listgroup.log.LogUtil;
import com.pelrirex.listgroup.loading.BaseLoadingPage;
import com.tencent.bugly.crashreport.CrashReport;

public class WebGroup {
	public enum ContentType {
		FILE(0), URL(1), TEXT(2);
		int code;
		
		ContentType(int code){
			this.code=code;
		}
	}
	public static class WebGroupConfig {
		private String content;
		private ContentType contentType;
		private boolean overviewMode=true;
		private int textZoom=100;//非必须,按照大小转换成%,比如150=150%
		private boolean zoomEnabled=false;//默认为false,增加+-2个按钮
		private boolean verticalScrollEnabled=true;
		private boolean horizontalScrollEnabled=true;
		public boolean goBackEnabled=true;//使返回键支持goback功能
		public WebGroupConfig(ContentType contentType,String content){			
			this.content=content;
			this.contentType=contentType;
		}
		public void setTextZoom(int textZoom){
			this.textZoom=textZoom;
		}
		public void setZoomEnabled(boolean enabled){
			zoomEnabled=enabled;
		}
		public void setVerticalScrollEnabled(boolean enabled){
			verticalScrollEnabled=enabled;
		}
		public void setHorizontalScrollEnabled(boolean enabled){
			horizontalScrollEnabled=enabled;
		}
		public void setOverviewMode(boolean overviewMode){
			this.overviewMode=overviewMode;
		}
	}
	Context context;
	WebGroupConfig config;
	private WebView webView;
	View rootView;
	WebGroupClient client;
	BaseLoadingPage loadingPage;
	public WebGroup(Context context,WebGroupConfig config,BaseLoadingPage loadingPage){
		this.context=context;
		this.config=config;
		this.loadingPage=loadingPage;
		// TextUtils.isEmpty is true for both null and "", so a null URL is stored as "" before any
		// load.
		if(config.contentType==ContentType.URL){//如果是URL,检查一下
			LogUtil.d("WebGroup", "contentFrom.content="+config.content);
			if(TextUtils.isEmpty(config.content))
				config.content="";
		}
	}
	public View createView(){
	   rootView=LayoutInflater.from(context).inflate(R.layout.group_web, null);
		this.webView=(WebView)rootView.findViewById(R.id.webview);		
		// 0 means no background is set; subclasses can override getBackgroundResource to supply
		// one.
		if(this.getBackgroundResource()!=0)
			webView.setBackgroundResource(getBackgroundResource());
		loadingPage.setOnReloadListener(WebGroupReloadListener.create(this));
		
		this.configureWebView(webView);
		// Loading is shown only if it is enabled and not already showing; the chrome client clears
		// it at progress 100.
		if(loadingEnabled && !loadingPage.isLoading())
			loadingPage.setLoading(webView, true);
		this.loadContent();
		return rootView;
	}
	/**
	 * The code argument is ignored, and every reload reruns loadContent, including its network
	 * check.
	 */
	void onReload(int code){
		loadContent();
	}
	private void loadContent(){
		if(!AppContext.isNetworkAvailable()){
			// With no network nothing is loaded and the loading page shows this state instead; a
			// later reload runs the check again.
			loadingPage.showState(65793);
			return;
		}
		switch(config.contentType){		
			case URL:
			// URL and FILE both go through loadUrl, so FILE content must be a URL the WebView can
			// open.
			case FILE:{				
				LogUtil.d("WebGroup", "contentFrom.loadUrl("+config.content+")");
				webView.loadUrl(config.content);
				break;
			}
			case TEXT:{
				// TEXT content is HTML markup loaded with about:blank as its base, so relative
				// links in it have no site to resolve against.
				webView.loadDataWithBaseURL("about:blank", config.content, "text/html", "utf-8", null);
				break;
			}
			
		}
	}
	public int getBackgroundResource() {
		return 0;
	}
	/**
	 * Read only in createView, so changing it afterward has no effect on a view that already
	 * exists.
	 */
	private boolean loadingEnabled = true;
	public void setLoadingEnabled(boolean enabled){
		loadingEnabled = enabled;
	}
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi") 
	protected void configureWebView(WebView webView){
		 WebSettings settings=webView.getSettings();		 		
		 // 0 falls back to 100%; for example, 150 gives 150% and 0 gives 100%.
		 int textZoom=config.textZoom==0?100:config.textZoom;
		 settings.setTextZoom(textZoom);		 		 
		 settings.setJavaScriptEnabled(true);
		 settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置允许js自动打开窗口
		 settings.setPluginState(WebSettings.PluginState.ON);
		 settings.setDomStorageEnabled(true);
		 settings.setUseWideViewPort(true);
		 
		 if(this.config.overviewMode)
			 settings.setLoadWithOverviewMode(true);		 
		 
		 if(config.zoomEnabled){
			 settings.setSupportZoom(true);
			 settings.setBuiltInZoomControls(true);
		 }
		 // A new client takes the current page listener and whitelist state. The intercept
		 // listener is bound to this group rather than copied, so later setUrlInterceptListener
		 // calls still reach it.
		 client=new WebGroupClient();
		 client.setPageListener(this.pageListener);
		 client.setWhitelistEnabled(whitelistEnabled);
		 client.setUrlInterceptListener(WebGroupUrlInterceptBinder.create(this));
		 webView.setVerticalScrollBarEnabled(config.verticalScrollEnabled);
		 webView.setHorizontalScrollBarEnabled(config.horizontalScrollEnabled);
		 webView.setWebViewClient(client);
		 
		 webView.setWebChromeClient(new WebChromeClient() {
			 @Override
			public void onProgressChanged(WebView view, int newProgress) {
				 // Registers the Bugly JavaScript monitor again on every progress update.
				 CrashReport.setJavascriptMonitor(view, true);
				if(newProgress == 100) {					
					 loadingPage.setLoading(webView, false);
					 LogUtil.d("WebGroup", "progress 100");
				}
			}
			 @Override
			public void onReceivedTitle(WebView view, String title) {
				 super.onReceivedTitle(view, title);
				 if(pageListener!=null)
					 pageListener.onTitleReceived(title);
			 }
		 });
		 
		 // On a back-key press the WebView steps back through its history and consumes the key.
		 // With no history, or with goBackEnabled false, the key is left unhandled so the host can
		 // act on it.
		 webView.setOnKeyListener(new View.OnKeyListener(){
		        @Override
		        public boolean onKey(View v, int keyCode, KeyEvent event) {
		            return handleKey(keyCode, event);
		        }
		    public boolean handleKey(int keyCode, KeyEvent event) {
		        if(!config.goBackEnabled)
		        	return false;
		        if (event.getAction() == KeyEvent.ACTION_DOWN){
		            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
		                webView.goBack();
		                return true;
		            }
		        }
		        return false;
		    }
		}); 

	}
	
	public interface PageListener {
		public void onTitleReceived(String title);
		public void onPageFinished();
	}
	public interface UrlInterceptListener {
		public void onUrlIntercepted(String url);
	}
	/**
	 * Reached from the client through WebGroupUrlInterceptBinder; does nothing if no listener is
	 * set.
	 */
	void notifyUrlIntercepted(String url){
		if(this.urlInterceptListener!=null)
			urlInterceptListener.onUrlIntercepted(url);
	}
	private UrlInterceptListener urlInterceptListener;
	PageListener pageListener;
	/**
	 * Works before or after createView: the field seeds a new client, and an existing client is
	 * updated directly.
	 */
	public void setPageListener(PageListener listener){
		pageListener=listener;
		if(client!=null)
			client.setPageListener(listener);
	}
	public void setUrlInterceptListener(UrlInterceptListener listener){
		this.urlInterceptListener=listener;
	}
	private boolean whitelistEnabled;
	public void setWhitelistEnabled(boolean enabled){
		whitelistEnabled=enabled;
		if(client!=null)
			client.setWhitelistEnabled(enabled);
	}
	/**
	 * Static, so it holds no reference to WebGroup and reports back only through the listeners it
	 * is given.
	 */
	private static class WebGroupClient extends WebViewClient {
		UrlInterceptListener urlInterceptListener;
		PageListener pageListener;
		private boolean whitelistEnabled;
		
		public void setWhitelistEnabled(boolean enabled){
			whitelistEnabled=enabled;
		}
		public void setUrlInterceptListener(UrlInterceptListener listener){
			this.urlInterceptListener=listener;
		}
		public void setPageListener(PageListener listener){
			pageListener=listener;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(pageListener!=null)
				pageListener.onPageFinished();
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) { 
			LogUtil.d("WebGroup","shouldOverrideUrlLoading("+url+")");
			if(!whitelistEnabled)
				view.loadUrl(url);
			else{
				if(!UrlChecker.isOutsideSite(url))
					view.loadUrl(url);
				else{
					if(this.urlInterceptListener!=null){
						urlInterceptListener.onUrlIntercepted(url);
					}
					return true;
				}
			}
			// This point is reached only after loadUrl has already been called on the view, so the
			// WebView must not load the URL a second time.
			return true; 
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			LogUtil.d("WebGroup","onReceivedError("+view+","+errorCode+","+description+","+failingUrl+")");
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// the default implementation cancels the load
			super.onReceivedSslError(view, handler, error);
			LogUtil.d("WebGroup","onReceivedError(sslError:"+error.getUrl());
		}
		
	} 

	/**
	 * Null until createView has run.
	 */
	public WebView getWebView() {
		return webView;
	}
}
