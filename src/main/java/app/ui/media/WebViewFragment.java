package app.ui.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import e.m.b.m;

import h.q.c.i_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WebViewFragment extends m {
    public String url;

    public final h.d_2 webViewClient;

    public final String getUrl() {

        String value = this.url;
        if ( value == null) {
            // throws: the url is only set in h0()
            h.q.c.h_2.l("url");
        }

        return  value; //not null
    }

    public WebViewFragment() {
        final class ClientFactory extends i_2 implements h.q.b.a {
            ClientFactory() {
                super(0);
            }

            @Override
            public final LoadingWebViewClient b() {
                // The client holds this fragment so it can reach the root view when a page
                // finishes.
                return new LoadingWebViewClient(WebViewFragment.this);
            }
        }
            this.webViewClient =  f.d.a.k0.c.I(new ClientFactory());}
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void S() {
        super.S();
        this.viewCache.clear();
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  q().inflate(com.daltalor.android.R.layout.layout_webview, null);
    }

    @Override
    public void h0(View view, Bundle savedInstanceState) {
        // A missing or null argument yields "", never null, so url is non-null after this.
        String argumentUrl = this.s_2.getString("url","");
        this.url =  argumentUrl;
        ((WebView)view.findViewById(com.daltalor.android.R.id.web_view)).getSettings().setJavaScriptEnabled(true);
        View webViewView = view.findViewById(com.daltalor.android.R.id.web_view);
        WebView webView = (WebView)webViewView;
        // webViewClient is final, so every call to h0 installs the same client instance.
        Object client =webViewClient.getValue();
        webView.setWebViewClient((WebViewClient)client);
    }

    @Override
    public void d0() {
        super.d0();
        View rootView = this.R;
        if (rootView != null) {

            WebView webView = (WebView)rootView.findViewById(com.daltalor.android.R.id.web_view);
            if (webView != null) {

                // Loads only when nothing has loaded yet, so resuming keeps the current page and
                // its history.
                if (TextUtils.isEmpty((CharSequence)webView.getOriginalUrl())) {
                    Log.d("fbn", "loadUrl" + this.getUrl());

                     webView.loadUrl(this.getUrl());
                }
                webView.onResume();

            }}
        Log.d("fbn", "onResume" + getUrl());
    }


    @Override
    public void Z() {
        super.Z();
        View rootView = this.R;
        if (rootView != null) {
            rootView = rootView.findViewById(com.daltalor.android.R.id.web_view);
            WebView webView = (WebView)rootView;
            if (webView != null) {
                // Paired with webView.onResume() in d0.
                webView.onPause();
            }
        }
        Log.d("fbn", "onPause");
    }
}
