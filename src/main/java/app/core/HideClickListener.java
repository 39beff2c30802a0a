/*
 * Click handler that asks the main fragment to show its language dialog, passing false.
 */
package app.core;

import android.view.View;

public final class HideClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public HideClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showLanguageDialog(false);
    }
}
