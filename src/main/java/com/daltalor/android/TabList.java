/*
 * Builds the fixed, ordered list of tab providers that MainActivity loads lazily: position 0 holds
 * the cached main-screen provider, 1 the video provider and 2 a new-fragment provider.
 */
package com.daltalor.android;

import app.ui.media.CachedFragmentProvider;
import app.ui.media.FragmentProvider;
import app.ui.media.NewFragmentProvider;
import app.ui.media.VideoFragmentProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabList extends Lambda implements Function0 {
    /**
     * Shared instance passed to LazyKt.lazy; each invoke call builds new provider objects.
     */
    public static final TabList INSTANCE = new TabList();

    @Override
    public Object invoke() {
        return CollectionsKt.listOf(new FragmentProvider[]{
                new CachedFragmentProvider(),
                new VideoFragmentProvider(),
                new NewFragmentProvider()
        });
    }

    public TabList() {
        // Arity zero, matching Function0.
        super(0);
    }
}
