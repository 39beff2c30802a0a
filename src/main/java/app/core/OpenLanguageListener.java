/*
 * Opens the language selection screen from the main fragment's row. The intent takes getActivity()
 * as its context and the fragment starts it, so a tap must arrive while the fragment is attached
 * to an activity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.daltalor.android.select.SelectLanguageActivity;

/**
 * Attached to the language3 row in MainFragment.onViewCreated. It starts SelectLanguageActivity without
 * extras.
 */
public final class OpenLanguageListener implements View.OnClickListener {

    public final MainFragment owner;

    public OpenLanguageListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment mainFragment = this.owner;
        int i = MainFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        mainFragment.startActivity(new Intent(mainFragment.getActivity(), SelectLanguageActivity.class));
    }
}
