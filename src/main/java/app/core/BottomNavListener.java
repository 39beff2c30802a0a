package app.core;

import com.daltalor.android.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps a reference to MainActivity and declares no methods of its own.
 */
public final class BottomNavListener implements BottomNavigationView.b {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }
}
