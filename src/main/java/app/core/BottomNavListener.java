package app.core;

import android.view.MenuItem;

import com.daltalor.android.MainActivity;
import com.daltalor.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps a reference to MainActivity; choosing a bottom item shows its page.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items map to pages in TabList order.
        activity.selectTab(id == R.id.item_bottom_1 ? 0 : id == R.id.item_bottom_2 ? 1 : 2);
        return true;
    }
}
