/*
 * Immutable wrapper around a Configuration; the constructor throws if the configuration is null.
 */
package app.core;

import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationHolder {
    public final Configuration config;

    public ConfigurationHolder(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        this.config = newConfig;
    }
}
