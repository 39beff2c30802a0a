/*
 * Abstract contract: a returns an i_2 for an Activity and params; b takes a skuType and a
 * listener.
 */
package f.b.a.a;

import android.app.Activity;

public abstract class c {

         public abstract i_2 a(Activity activity, h_2 params);

      public abstract void b( String skuType,j_2 listener);
}
