/*
 * Clickable span for a privacy link: a tap opens the configured privacy URL in a web-view screen
 * using the held context, and drawing shows the text in the primary color on white without an
 * underline.
 */
package ads.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ddjs.ddsz.R;
import com.calsalix.lib_common.base.BaseWebViewFragment;

import kotlin.jvm.internal.Intrinsics;

import app.core.base.ResUtils;
import core.app.data.config.store.AppConfig;

public final class PrivacySpan extends ClickableSpan {
        /**
         * Context used to launch the web-view screen, so it must still be usable when the span is
         * tapped.
         */
        public final Context context;

        public PrivacySpan(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            String url = AppConfig.PRIVACY_URL;
            // Fails at once if the configured URL is null, rather than passing null on to the
            // web-view screen.
            Intrinsics.checkNotNullExpressionValue(url, "PRIVACY_URL");
            BaseWebViewFragment.Companion.startWithDefaults(BaseWebViewFragment.Companion, context, null, url, 2, null);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            // The super call comes first so that the color and underline settings below override
            // its default link styling.
            super.updateDrawState(ds);
            ResUtils.ResourceHelper colors = ResUtils.INSTANCE;
            ds.linkColor = colors.getColor(R.color.primary_color);
            ds.setColor(colors.getColor(R.color.primary_color));
            ds.bgColor = Color.WHITE;
            ds.setUnderlineText(false);
        }
    }
