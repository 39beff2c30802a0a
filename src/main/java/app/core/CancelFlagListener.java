/*
 * Marks a shared boolean flag when a dialog is cancelled, so work that finishes later can see the
 * user backed out.
 */
package app.core;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class CancelFlagListener implements DialogInterface.OnCancelListener {
    public final Ref.BooleanRef cancelled;

    public CancelFlagListener(Ref.BooleanRef booleanRef) {
        this.cancelled = booleanRef;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancelled.element = true;
    }
}
