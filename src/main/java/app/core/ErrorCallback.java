/*
 * Forwards a failure from the model-unpacking task to a ResultCallback; the received object must
 * be an IOException or the cast throws.
 */
package app.core;

import java.io.IOException;

public final class ErrorCallback implements l.b.a.e_2.a {
    public final ResultCallback callBack;

    public ErrorCallback(ResultCallback resultCallback) {
        this.callBack = resultCallback;
    }

    @Override
    public final void a(Object obj) {
        IOException exception = (IOException) obj;
        callBack.onError(exception);
    }
}
