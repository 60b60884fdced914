/*
 * Provides two static helpers. show opens a fragment's screen by passing its class name to
 * FragmentLauncher, and findActivity walks a context's wrapper chain to the hosting activity.
 */
package ads.base.lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calsalix.lib_common.base.BaseFragment;

import ads.base.lib.utils.FragmentLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PageRouter {

    public static void show(@Nullable Context context, BaseFragment fragment, @Nullable Function1<? super Intent, Unit> callback) {
        // Throws for a null fragment before the context is checked, so a null fragment fails even
        // when the context is null.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // With no context nothing opens and the callback is never invoked.
        if (context == null) return;
        // Only the fragment's class name is passed on, not this instance.
        FragmentLauncher.Companion.launch(context, fragment.getClass().getName(), callback);
    }

    /**
     * Unwraps ContextWrappers until an AppCompatActivity is found.
     */
    @Nullable
    public static AppCompatActivity findActivity(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // A plain Context that is not a wrapper skips the loop and gives null at once.
        while (context instanceof ContextWrapper) {
            // Tested before unwrapping, because an activity is itself a ContextWrapper.
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
            // Throws if a wrapper's base context is null, instead of ending the walk with null.
            Intrinsics.checkNotNullExpressionValue(context, "context.baseContext");
        }
        // Reached once the chain hits a context that is not a wrapper.
        return null;
    }
}
