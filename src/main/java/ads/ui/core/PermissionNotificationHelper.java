/*
 * Shows a banner with a title and subtitle over an activity's content by adding an inflated layout
 * to the root FrameLayout, and removes it again. notificationView holds the view added last, and
 * hideNotificationView uses it to find what to remove, so each helper instance tracks only its own
 * banner.
 */
package ads.ui.core;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ddjs.ddsz.R;

import com.blankj.utilcode.util.SizeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionNotificationHelper {
    public View notificationView;


    /**
     * 显示权限申请通知界面
     */
    public final void showNotificationView( FragmentActivity activity,  String title,  String subTitle) {
        // Matches Kotlin's non-null parameter checks: a null argument fails here, before any view
        // work starts.
        Intrinsics.checkNotNull(activity, "activity");
        Intrinsics.checkNotNull(title, "title");
        Intrinsics.checkNotNull(subTitle, "subTitle");
        // android.R.id.content is the frame that holds the activity's layout, so the banner is
        // drawn on top of it.
        View content = activity.findViewById(android.R.id.content);
        Log.d("PermissionNotificationV", "showNotificationView: ");
        // If the content view is not a FrameLayout, nothing is shown and the previous view
        // reference stays.
        if (content instanceof FrameLayout) {
            // Each call removes the view an earlier call added, then inflates and adds a new one.
            hideNotificationView(activity);
            // Inflated with a null parent, so the layout's root params are not applied; the
            // FrameLayout params below set its size.
            this.notificationView = LayoutInflater.from(activity).inflate(R.layout.layout_view_permission_notification, null);
            TextView tvTitle = this.notificationView.findViewById(R.id.tv_title);
            TextView tvSubTitle = this.notificationView.findViewById(R.id.tv_sub_title);
            tvTitle.setText(title);
            tvSubTitle.setText(subTitle);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ((FrameLayout)content).addView(this.notificationView, params);
            // The hide state (translationY -200, alpha 0) is targeted before the show animation is
            // added, so the show starts from those values rather than from wherever the view sits.
            this.notificationView.setTranslationY(-200F);
            this.notificationView.setAlpha(0F);
            // Moves from -200 px to 105 dp while fading in. For example, at density 3 it ends 315
            // px down.
            this.notificationView.animate().translationY(SizeUtils.dp2px(105F)).alpha(1F);
        }

    }

    /**
     * 隐藏权限申请界面
     */
    public final void hideNotificationView( FragmentActivity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        Log.d("PermissionNotificationV", "hideNotificationView: ");
        // The reference is not cleared after removal.
        if (this.notificationView != null) {
            // The content frame is looked up again, so calling with a different activity than the
            // one used to show finds nothing to remove.
            View content = activity.findViewById(android.R.id.content);
            if (content instanceof FrameLayout) {
                ((FrameLayout)content).removeView(this.notificationView);
            }
        }

    }


}
