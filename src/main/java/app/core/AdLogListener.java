package app.core;

import android.util.Log;

/**
 * Only c(adError) does anything: it logs the error under tag "fbn".
 */
public final class AdLogListener extends f.c.b.b.a.c {
  @Override
  public void b() {}

  @Override
  public void c(f.c.b.b.a.l_2 adError) {
    h.q.c.h_2.e(adError, "adError");
    Log.d("fbn", adError.toString());
  }

  @Override
  public void e() {}

  @Override
  public void g() {}

  @Override
  public void r() {}
}
