package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the task's string result into CachedLanguage.language. A failed task keeps the cached value.
 */
public final class TaskResultListener implements OnCompleteListener {
    public static final TaskResultListener INSTANCE = new TaskResultListener();

    @Override
    public final void onComplete(Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.isSuccessful()) CachedLanguage.language = (String) it.getResult();
    }
}
