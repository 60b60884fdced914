/*
 * A compound title bar that inflates a fixed layout into itself, looks up its back button, title,
 * right-hand text, right-hand icon and root views, and applies the XML attributes once while it is
 * being constructed. The right-hand text and icon are made visible only when an attribute or a
 * setter supplies content for them; nothing here hides them again. The click setters pick their
 * target by the right-hand views' current visibility, so call them after the right content has
 * been set.
 */
package com.calsalix.lib_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ddjs.ddsz.R;

import kotlin.jvm.internal.Intrinsics;

import app.core.base.ViewClickUtils;

public final class PublicTitleBar extends ConstraintLayout {
    public ImageView iv_back;
    public TextView tv_right_content;
    public ImageView iv_right_content;
    public TextView tv_title;
    public View cl_root;

    /**
     * 设置标题
     */
    public final void setTitle(String title) {
        // An empty or null title is ignored, so this cannot clear a title that is already shown.
        if (!TextUtils.isEmpty(title)) {
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }
    }



    /**
     * 设置右侧内容
     */
    public final void setRightContent(String rightContent) {
        // Empty input is ignored; non-empty text makes the right-hand text view visible, and
        // nothing here hides it again.
        if (!TextUtils.isEmpty(rightContent)) {
            if (tv_right_content != null) {
                tv_right_content.setVisibility(VISIBLE);
            }
            if (tv_right_content != null) {
                tv_right_content.setText(rightContent);
            }
        }
    }

    /**
     * 返回按钮监听
     */
    public final void setBackOnClickListener(View.OnClickListener listener) {
        // Throws NullPointerException on a null listener before any view is touched; the listener
        // always receives iv_back as its view.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ViewClickUtils.cancelAnimation(iv_back);
        if (iv_back != null) {
            iv_back.setOnClickListener(view -> listener.onClick(iv_back));
        }

    }

    /**
     * 右侧点击监听
     */
    public final void setRightClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The text takes precedence. If both rightContent and rightIcon were set in XML, both
        // views are visible and only the text gets the listener. The icon gets it only when the
        // text is not visible, and if neither is visible nothing is wired.
        if (tv_right_content != null && iv_right_content != null) {
            Intrinsics.checkNotNull(tv_right_content);
            if (tv_right_content.getVisibility() == VISIBLE) {
                ViewClickUtils.cancelAnimation(tv_right_content);
                Intrinsics.checkNotNull(tv_right_content);
                tv_right_content.setOnClickListener(view -> listener.onClick(tv_right_content));
            } else {
                Intrinsics.checkNotNull(iv_right_content);
                if (iv_right_content.getVisibility() == VISIBLE) {
                    ViewClickUtils.cancelAnimation(iv_right_content);
                    Intrinsics.checkNotNull(iv_right_content);
                    iv_right_content.setOnClickListener(view -> listener.onClick(iv_right_content));
                }
            }
        }
    }

    /**
     * 右侧长按监听
     */
    public final void setRightLongClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Uses the same text-first choice as setRightClickListener.
        if (tv_right_content != null && iv_right_content != null) {
            Intrinsics.checkNotNull(tv_right_content);
            if (tv_right_content.getVisibility() == VISIBLE) {
                ViewClickUtils.cancelAnimation(tv_right_content);
                Intrinsics.checkNotNull(tv_right_content);
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a normal click for it.
                tv_right_content.setOnLongClickListener(view -> {
                    listener.onClick(tv_right_content);
                    return true;
                });
            } else {
                Intrinsics.checkNotNull(iv_right_content);
                if (iv_right_content.getVisibility() == VISIBLE) {
                    ViewClickUtils.cancelAnimation(iv_right_content);
                    Intrinsics.checkNotNull(iv_right_content);
                    iv_right_content.setOnLongClickListener(view -> {
                        listener.onClick(iv_right_content);
                        return true;
                    });
                }
            }
        }
    }

    public PublicTitleBar(Context context, AttributeSet attrs) {
        // This is the constructor used for XML inflation. It delegates so that initView runs
        // exactly once.
        this(context, attrs, -1);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public PublicTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(attrs);
    }

    /**
     * 加载布局并应用自定义属性
     */
    public final void initView(AttributeSet attrs) {
        // Attaching the layout to this view is what lets the findViewById calls below find its
        // children.
        inflate(getContext(), R.layout.layout_public_title_bar, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PublicTitleBar);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr…styleable.PublicTitleBar)");
        // getString and getDrawable return null when the attribute is absent, and the null checks
        // below rely on that.
        String title = typedArray.getString(R.styleable.PublicTitleBar_title);
        String rightContent = typedArray.getString(R.styleable.PublicTitleBar_rightContent);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.PublicTitleBar_rightIcon);
        Drawable titleBarBg = typedArray.getDrawable(R.styleable.PublicTitleBar_titleBarBg);
        // Falls back to black when no icon colour is given.
        int iconColor = typedArray.getColor(R.styleable.PublicTitleBar_titleLeftIconColor, Color.BLACK);
        iv_back = findViewById(R.id.iv_back);
        tv_right_content = findViewById(R.id.tv_right_content);
        iv_right_content = findViewById(R.id.iv_right_content);
        tv_title = findViewById(R.id.tv_title);
        cl_root = findViewById(R.id.cl_root);

        if (iv_back != null) {
            // Tints the back icon with the resolved colour.
            iv_back.setColorFilter(iconColor);
        }

        if (!TextUtils.isEmpty(rightContent)) {
            if (tv_right_content != null) {
                tv_right_content.setVisibility(VISIBLE);
            }

            if (tv_right_content != null) {
                tv_right_content.setText(rightContent);
            }
        }

        // The icon is shown only when a drawable was supplied, independently of the right-hand
        // text.
        if (rightIcon != null) {
            if (iv_right_content != null) {
                iv_right_content.setVisibility(VISIBLE);
            }
            if (iv_right_content != null) {
                iv_right_content.setImageDrawable(rightIcon);
            }
        }

        // Without a titleBarBg the root keeps the background from its layout.
        if (titleBarBg != null) {
            if (cl_root != null) {
                cl_root.setBackground(titleBarBg);
            }
        }
        if (tv_title != null) {
            // Unlike setTitle, this sets the title even when the attribute is null.
            tv_title.setText(title);
        }

        // Called after every attribute has been read, because a recycled TypedArray must not be
        // used again.
        typedArray.recycle();

    }
}
