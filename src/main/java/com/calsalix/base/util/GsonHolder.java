/*
 * Keeps one Gson, built on first use. gsonLazy wraps GsonFactory in kotlin's lazy, so the first
 * getValue builds it and every later call returns the same object. This holds whether the caller
 * goes through getGson or Companion.getGson. lazy's default mode is synchronized, so concurrent
 * first calls still build only one.
 */
package com.calsalix.base.util;

import com.google.gson.Gson;

public final class GsonHolder {

    public static final Companion instance;
    public static final kotlin.Lazy<Gson> gsonLazy;

    public static kotlin.Lazy<Gson> getGson() {
        return gsonLazy;
    }

    static {
        // The marker argument is ignored, so passing null here gives the same object as the
        // no-argument constructor.
        instance = new Companion(null);
        // 延迟初始化
        gsonLazy = kotlin.LazyKt.lazy(GsonFactory.INSTANCE);
    }

    public static final class Companion {
        public Companion() {
        }

        public final Gson getGson() {
            // Each call goes through the Lazy, so the Gson is built here if nothing has touched it
            // before.
            return GsonHolder.getGson().getValue();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
