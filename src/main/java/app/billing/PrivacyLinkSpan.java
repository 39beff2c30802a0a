package app.billing;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import app.core.MyFragment;

/**
 * The privacy_span link inside the agreement dialog's message: opens the privacy page.
 */
public final class PrivacyLinkSpan extends ClickableSpan {
    public static final String PRIVACY_URL = "https://www.example.com/privacy.html";
    public final Activity activity;

    public PrivacyLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        MyFragment.openUrl(PRIVACY_URL, activity);
    }
}
