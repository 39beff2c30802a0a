package app.core;

import android.content.Intent;
import android.view.View;

import com.daltalor.android.select.SelectLanguageActivity;

/**
 * Attached to the language3 row in MainFragment.h0. It starts SelectLanguageActivity without
 * extras.
 */
public final class OpenLanguageListener implements View.OnClickListener {

    public final MainFragment owner;

    public OpenLanguageListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        e.m.b.m mainFragment = this.owner;
        int i = MainFragment.REQUEST_CODE;
        h.q.c.h_2.e(mainFragment, "this$0");
        mainFragment.A0(new Intent(mainFragment.j(), SelectLanguageActivity.class));
    }
}
