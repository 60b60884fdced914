/*
 * A zero-argument Kotlin function object that returns a Gson, so kotlin's lazy can take it as an
 * initializer; lazy calls invoke on the first getValue.
 */
package com.calsalix.base.util;

import com.google.gson.Gson;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * 创建 Gson 实例，供延迟初始化使用
 */
public final class GsonFactory extends Lambda<Gson>
        implements Function0<Gson> {
    /**
     * One shared factory instance, handed to the holder in GsonHolder.
     */
    public static final GsonFactory INSTANCE = new GsonFactory();

    @Override
    public final Gson invoke() {
        // Builds a new Gson on every call. Sharing a single instance depends on the holder calling
        // this only once.
        return new Gson();
    }

    public GsonFactory() {
        // Lambda's constructor argument is the function's arity, which is zero here to match
        // Function0.
        super(0);
    }
}
