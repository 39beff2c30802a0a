/*
 * Shared do-nothing click listener, set so that recycled views drop listeners left from earlier
 * bindings.
 */
package app.language.select;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
      public static final NoOpClickListener INSTANCE;

      @Override
      public final void onClick(View it) {
      }

      static {
          INSTANCE = new NoOpClickListener();
      }
}
