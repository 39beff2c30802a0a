/*
 * Two-outcome callback: onSuccess carries no data, and onError carries the exception.
 */
package app.core;

public interface ResultCallback {
    void onError(final Exception ex);

    void onSuccess();
}
