/*
 * Wraps another WebViewClient and passes each callback through to it, adding behavior only in a
 * few places. onPageStarted records the page URL in pageUrl. The request-based
 * shouldInterceptRequest reads that URL and hands it, together with the delegate's response, to
 * TTAdblockClient, unless the context settings disable adblock. onPageFinished notifies
 * WindowAttachHelper when the view is attached to a window. A listener installed through
 * setRenderProcessGoneListener takes over renderer-exit events from the delegate.
 */
package com.bytedance.lynx.webview.internal;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.bytedance.lynx.webview.adblock.TTAdblockClient;
import com.bytedance.lynx.webview.glue.IWebViewExtension;
import com.bytedance.lynx.webview.glue.TTRenderProcessGoneDetail;

public class DelegatingWebViewClient extends WebViewClient {

  /**
   * Receives every forwarded callback. Each override dereferences it without a check, so it must
   * be non-null before WebView delivers any event.
   */
  private WebViewClient delegate = null;
  /**
   * When null, renderer-exit events go to the delegate. When set, the delegate never sees them.
   */
  private IWebViewExtension.RenderProcessGoneListener renderProcessGoneListener = null;
  /**
   * URL of the most recently started page, used as the page context for adblock decisions. It is
   * volatile because shouldInterceptRequest may run on a different thread from onPageStarted. It
   * stays null until the first onPageStarted call.
   */
  private volatile String pageUrl;

  public DelegatingWebViewClient(WebViewClient delegate) {
    this.delegate = delegate;
  }

  @Override
  public void doUpdateVisitedHistory(WebView windowRedirectDetector, String s, boolean b) {
    delegate.doUpdateVisitedHistory(windowRedirectDetector, s, b);
  }

  @Override
  public void onFormResubmission(WebView windowRedirectDetector, Message message,
      Message message1) {
    delegate.onFormResubmission(windowRedirectDetector, message, message1);
  }

  @Override
  public void onLoadResource(WebView windowRedirectDetector, String s) {
    delegate.onLoadResource(windowRedirectDetector, s);
  }

  @Override
  public void onPageCommitVisible(WebView windowRedirectDetector, String s) {
    delegate.onPageCommitVisible(windowRedirectDetector, s);
  }

  @Override
  public void onPageFinished(WebView windowRedirectDetector, String s) {
    // The notification is limited to views that are in a window. The delegate is called afterwards
    // either way.
    if(windowRedirectDetector.isAttachedToWindow()) {
      WindowAttachHelper.notifyPageFinished();
    }
    delegate.onPageFinished(windowRedirectDetector, s);
  }

  @Override
  public void onPageStarted(WebView windowRedirectDetector, String s, Bitmap bitmap) {
    // Recorded before forwarding, so any request the delegate triggers from its own onPageStarted
    // is already matched against this page.
    pageUrl = s;
    delegate.onPageStarted(windowRedirectDetector, s, bitmap);
  }

  @Override
  public void onReceivedClientCertRequest(WebView windowRedirectDetector,
      ClientCertRequest clientCertRequest) {
    delegate.onReceivedClientCertRequest(windowRedirectDetector, clientCertRequest);
  }

  @Override
  public void onReceivedError(WebView windowRedirectDetector, int i, String s, String s1) {
    delegate.onReceivedError(windowRedirectDetector, i, s, s1);
  }

  @Override
  public void onReceivedError(WebView windowRedirectDetector, WebResourceRequest webResourceRequest,
      WebResourceError webResourceError) {
    delegate.onReceivedError(windowRedirectDetector, webResourceRequest,
        webResourceError);
  }

  @Override
  public void onReceivedHttpAuthRequest(WebView windowRedirectDetector,
      HttpAuthHandler httpAuthHandler, String s, String s1) {
    delegate.onReceivedHttpAuthRequest(windowRedirectDetector, httpAuthHandler, s, s1);
  }

  @Override
  public void onReceivedHttpError(WebView windowRedirectDetector,
      WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
    delegate.onReceivedHttpError(windowRedirectDetector, webResourceRequest,
        webResourceResponse);
  }

  @Override
  public void onReceivedLoginRequest(WebView windowRedirectDetector, String s, String s1,
      String s2) {
    delegate.onReceivedLoginRequest(windowRedirectDetector, s, s1, s2);
  }

  @Override
  public void onReceivedSslError(WebView windowRedirectDetector, SslErrorHandler sslErrorHandler,
      SslError sslError) {
    delegate.onReceivedSslError(windowRedirectDetector, sslErrorHandler, sslError);
  }

  @Override
  public boolean onRenderProcessGone(WebView windowRedirectDetector, RenderProcessGoneDetail detail) {
    // The platform detail is converted into a TTRenderProcessGoneDetail carrying didCrash and
    // rendererPriorityAtExit. The listener's boolean result is returned to WebView as whether the
    // exit was handled. The delegate is skipped entirely.
    if (renderProcessGoneListener != null) {
      TTRenderProcessGoneDetail ttdetail = new TTRenderProcessGoneDetail(detail.didCrash(), detail.rendererPriorityAtExit());
      return renderProcessGoneListener.onRenderProcessGone(windowRedirectDetector, ttdetail);
    }
    // Without a listener, WebView gets the delegate's own verdict.
    return delegate.onRenderProcessGone(windowRedirectDetector, detail);
  }

  @Override
  public void onSafeBrowsingHit(WebView windowRedirectDetector,
      WebResourceRequest webResourceRequest, int i, SafeBrowsingResponse safeBrowsingResponse) {
    delegate.onSafeBrowsingHit(windowRedirectDetector, webResourceRequest, i, safeBrowsingResponse);
  }

  @Override
  public void onScaleChanged(WebView windowRedirectDetector, float v, float v1) {
    delegate.onScaleChanged(windowRedirectDetector, v, v1);
  }

  @Override
  public void onTooManyRedirects(WebView windowRedirectDetector, Message message, Message message1) {
    delegate.onTooManyRedirects(windowRedirectDetector, message, message1);
  }

  @Override
  public void onUnhandledKeyEvent(WebView windowRedirectDetector, KeyEvent keyEvent) {
    delegate.onUnhandledKeyEvent(windowRedirectDetector, keyEvent);
  }

  @RequiresApi(api = 21)
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView windowRedirectDetector,
      WebResourceRequest webResourceRequest) {
    // With adblock disabled, this behaves exactly like the other pass-through methods: no tagging
    // and no filtering.
    if (TTWebContext.getInstance().getSettings().isAdblockDisabled()) {
      return delegate.shouldInterceptRequest(windowRedirectDetector, webResourceRequest);
    }

    // Tag the request before it passes through the adblock filter.
    if (webResourceRequest != null && webResourceRequest.getRequestHeaders() != null) {
      webResourceRequest.getRequestHeaders().put("ttweb_adblock", "true");
    }
    // The delegate runs first, so any response it supplies, or null, becomes the input the adblock
    // client may keep or replace.
    WebResourceResponse res = delegate.shouldInterceptRequest(windowRedirectDetector, webResourceRequest);
    res = TTAdblockClient.getInstance()
        .interceptResponse(pageUrl,webResourceRequest,res);
    return res;
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView windowRedirectDetector, String s) {
    return delegate.shouldInterceptRequest(windowRedirectDetector, s);
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView windowRedirectDetector, KeyEvent keyEvent) {
    return delegate.shouldOverrideKeyEvent(windowRedirectDetector, keyEvent);
  }

  @Override
  @Deprecated
  public boolean shouldOverrideUrlLoading(WebView windowRedirectDetector, String s) {
    return delegate.shouldOverrideUrlLoading(windowRedirectDetector, s);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView windowRedirectDetector,
      WebResourceRequest webResourceRequest) {
    return delegate.shouldOverrideUrlLoading(windowRedirectDetector, webResourceRequest);
  }

  /**
   * Passing null restores delegation of renderer-exit events to the wrapped client.
   */
  public void setRenderProcessGoneListener(
      IWebViewExtension.RenderProcessGoneListener renderProcessGoneListener) {
    this.renderProcessGoneListener = renderProcessGoneListener;
  }
}
