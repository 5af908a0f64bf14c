/*
 * Shows a WebView built in code, with JavaScript on, and a centred progress spinner in the base
 * activity's frameLayout. The presenter drives the screen through openUrl, showProgress and
 * getLanguage. The WebViewClient hides the spinner when a page finishes. The back key goes only to
 * the presenter, because super.onBackPressed is not called.
 */
package com.galvador.de.retailer.dev.modules.webview.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.modules.webview.presenter.WebViewPresenter;

import java.util.Locale;
import java.util.Map;

/**
 * Shows the page the presenter opens, with a progress bar until the page has loaded.
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewViewInterface {

	private WebView mWebView;
	private ProgressBar mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWebView = new WebView(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				hideProgress();
			}
		});
		frameLayout.addView(mWebView);

		// Added after the WebView so it is drawn above it, and hidden until showProgress is
		// called.
		mProgressBar = new ProgressBar(this);
		mProgressBar.setVisibility(View.GONE);
		frameLayout.addView(mProgressBar, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	@Override
	public String getLanguage() {
		// The device default locale's lowercase ISO language code, such as "de".
		return Locale.getDefault().getLanguage();
	}

	@Override
	public void openUrl(String url, Map<String, String> extraHeaders) {
		mWebView.loadUrl(url, extraHeaders);
	}

	@Override
	public void showProgress() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		getPresenter().onBackPressed();
	}
}
