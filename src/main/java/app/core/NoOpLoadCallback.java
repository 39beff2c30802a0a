/*
 * A ResultCallback whose success and error handlers both do nothing.
 */
package app.core;

public final class NoOpLoadCallback implements ResultCallback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception ex) {}
}
