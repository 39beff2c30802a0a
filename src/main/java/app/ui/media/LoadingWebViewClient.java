/*
 * Reacts to WebView events for one WebViewFragment. When a page finishes, it shows the web view
 * and hides that fragment's loading text view. It logs finished pages and HTTP errors under the
 * "fbn" tag, and the other callbacks keep the base WebViewClient behavior. The fragment is held
 * from construction, so each callback reaches its current view through getView().
 */
package app.ui.media;

import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daltalor.android.R;

public final class LoadingWebViewClient extends WebViewClient{
    public final WebViewFragment webFragment;

    public LoadingWebViewClient(WebViewFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view != null) {
            // Makes the web view visible after every finished page, whatever visibility it had
            // before.
            view.setVisibility(View.VISIBLE);
        }
        // getView() may be null, so each step below tolerates a missing root and a missing loading view.
        View rootView = this.webFragment.getView();
        TextView loadingView;
        if (rootView == null) {
            loadingView = null;
        } else {
            // Stays null when the layout has no loading_view, and the check below then skips
            // hiding it.
            loadingView = (TextView)rootView.findViewById(R.id.loading_view);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Log.d("fbn", "onPageFinished");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view,
                                     WebResourceRequest request,
                                     WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
         // errorResponse may be null; the ternary avoids calling toString on it, and string
         // concatenation then writes "null".
         Log.d("fbn", "onReceivedHttpError"  + (errorResponse == null ? null : errorResponse.toString()));

    }



    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                             String url) {
        // The base implementation returns false, so the WebView loads the URL itself instead of
        // the app handling it.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
