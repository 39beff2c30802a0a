/*
 * Decides whether the user counts as new and opens the new-user screen at most once per process.
 * After the first read of the "new_user" preference, the answer is cached in a static field and
 * the preference is set to false, so later launches never count as new.
 */
package app.ui.newuser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.daltalor.android.newsuser.NewUserActivity;

import app.core.AudioCaptureController;

import kotlin.jvm.internal.Intrinsics;

public final class NewUserGate {
      public static boolean shown;
      public static Boolean cachedNewUser;

      // Reads the first-launch flag once, clears it and records the first launch time.
      public static final boolean isNewUser() {
            Boolean cached = cachedNewUser;
            if (cached == null) {
                SharedPreferences prefs = AudioCaptureController.prefs;
                Boolean newUser = prefs.getBoolean("new_user", true);
                cachedNewUser = newUser;
                if (newUser) {
                    // A user whose audio source is anything but "none" is not treated as new,
                    // though the stored flag is still cleared.
                    if (!Intrinsics.areEqual(AudioCaptureController.getAudioSource(), "none")) {
                        cachedNewUser = Boolean.FALSE;
                    }

                    prefs.edit().putBoolean("new_user", false).apply();
                    // The first launch time is written only once, and only for a user still
                    // counted as new.
                    if (cachedNewUser && prefs.getLong("new_user_time", -1L) == -1L) {
                        prefs.edit().putLong("new_user_time", System.currentTimeMillis()).apply();
                    }
                }
                cached = cachedNewUser;
            }
            return cached;
      }

      public static final void showNewUserOnce(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if(!NewUserGate.isNewUser()) {
                return;
            }

            if(shown) {
                return;
            }

            NewUserGate.shown = true;
            context.startActivity(new Intent(context, NewUserActivity.class));
      }
}
