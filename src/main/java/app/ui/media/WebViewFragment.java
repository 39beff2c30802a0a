/*
 * Hosts one WebView that loads the URL from its "url" argument. onViewCreated copies the argument
 * into url, enables JavaScript and installs a LoadingWebViewClient, which is created lazily on
 * first use. onResume loads the URL only while the WebView has no original URL and then resumes
 * the WebView; onPause pauses it. getUrl throws while url is null, so onResume depends on
 * onViewCreated having run first.
 */
package app.ui.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WebViewFragment extends Fragment {
    public String url;

    /**
     * Lazy holder; the client is built on the first getValue in onViewCreated, and later calls
     * reuse that instance.
     */
    public final Lazy webViewClient;

    public final String getUrl() {

        String value = this.url;
        if ( value == null) {
            // throws: the url is only set in onViewCreated()
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("url");
        }

        return  value; //not null
    }

    public WebViewFragment() {
        // Zero-argument Kotlin function whose invoke builds a client bound to this fragment;
        // super(0) records the arity.
        final class ClientFactory extends Lambda implements Function0 {
            ClientFactory() {
                super(0);
            }

            @Override
            public final LoadingWebViewClient invoke() {
                return new LoadingWebViewClient(WebViewFragment.this);
            }
        }
            this.webViewClient =  LazyKt.lazy(new ClientFactory());}
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  getLayoutInflater().inflate(com.daltalor.android.R.layout.layout_webview, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing key yields an empty string rather than null, so getUrl will not throw
        // afterwards. The arguments bundle itself must be set, as VideoPagerAdapter does.
        String argumentUrl = this.getArguments().getString("url","");
        this.url =  argumentUrl;
        ((WebView)view.findViewById(com.daltalor.android.R.id.web_view)).getSettings().setJavaScriptEnabled(true);
        View webViewView = view.findViewById(com.daltalor.android.R.id.web_view);
        WebView webView = (WebView)webViewView;
        // webViewClient is final, so every call to onViewCreated installs the same client instance.
        Object client =webViewClient.getValue();
        webView.setWebViewClient((WebViewClient)client);
    }

    @Override
    public void onResume() {
        super.onResume();
        View rootView = this.getView();
        if (rootView != null) {

            WebView webView = (WebView)rootView.findViewById(com.daltalor.android.R.id.web_view);
            if (webView != null) {

                // getOriginalUrl is empty until a load has started, so a later resume keeps the
                // current page instead of reloading it.
                if (TextUtils.isEmpty((CharSequence)webView.getOriginalUrl())) {
                    Log.d("fbn", "loadUrl" + this.getUrl());

                     webView.loadUrl(this.getUrl());
                }
                // Resumes the WebView's paused processing, matching webView.onPause() in onPause.
                webView.onResume();

            }}
        // Runs even when there is no view, so url must already be set here or getUrl throws.
        Log.d("fbn", "onResume" + getUrl());
    }


    @Override
    public void onPause() {
        super.onPause();
        View rootView = this.getView();
        if (rootView != null) {
            rootView = rootView.findViewById(com.daltalor.android.R.id.web_view);
            WebView webView = (WebView)rootView;
            if (webView != null) {
                // Paired with webView.onResume() in onResume.
                webView.onPause();
            }
        }
        Log.d("fbn", "onPause");
    }
}
