/*
 * Click handler that opens a chooser of email apps with a fixed feedback recipient.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltalor.android.R;

public final class FeedbackClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public FeedbackClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with bare mailto: data limits the chooser to apps that handle email links,
        // while the recipient goes in EXTRA_EMAIL.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.send_email)));
    }
}
