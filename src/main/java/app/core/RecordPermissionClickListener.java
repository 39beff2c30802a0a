/*
 * Permit button of the microphone dialog. It launches the RECORD_AUDIO request, whose result goes
 * to the PermissionResultCallback registered by the controller.
 */
package app.core;

import android.content.DialogInterface;

public final class RecordPermissionClickListener implements DialogInterface.OnClickListener {
    public final AudioCaptureController controller;

    @Override
    public void onClick(DialogInterface d, int code) {
        this.controller.permissionLauncher.launch("android.permission.RECORD_AUDIO", null);
    }

    public RecordPermissionClickListener(AudioCaptureController controller) {
        this.controller = controller;
    }
}
