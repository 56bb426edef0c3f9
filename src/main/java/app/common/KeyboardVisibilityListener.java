/*
 * Decides on every global layout pass whether the soft keyboard looks open. It checks whether the
 * root view height minus the visible window frame height reaches a dp threshold, and passes the
 * result to a callback on each pass, not only when it changes.
 */
package app.common;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final float thresholdDp;
    public final View rootView;
    public final Rect visibleFrame;
    public final Function1<? super Boolean, Unit> onVisibilityChanged;

    @Override
    public final void onGlobalLayout() {
        float $thresholdDp = this.thresholdDp;
        View $rootView = this.rootView;
        Rect $displayRect = this.visibleFrame;
        Function1<? super Boolean, Unit> $onSoftInputKeyboardVisibilityChange = this.onVisibilityChanged;

        Intrinsics.checkNotNullParameter($displayRect, "$displayRect");
        Intrinsics.checkNotNullParameter($onSoftInputKeyboardVisibilityChange, "$onSoftInputKeyboardVisibilityChange");
        Intrinsics.checkNotNullExpressionValue($rootView, "rootView");
        // Unit 1 is dip; for example, 100 dp at density 2.75 gives 275 px, with the fraction
        // truncated.
        int keyboardThresholdInPx = (int) TypedValue.applyDimension(1, $thresholdDp, $rootView.getResources().getDisplayMetrics());
        $rootView.getWindowVisibleDisplayFrame($displayRect);
        // Example: root height 2000, frame top 80 and frame bottom 1200 leave 880 px hidden; 880
        // >= 275, so the result is true.
        Boolean isVisibile = Boolean.valueOf(($rootView.getRootView().getHeight() - ($displayRect.bottom - $displayRect.top)) >= keyboardThresholdInPx);
        $onSoftInputKeyboardVisibilityChange.invoke(isVisibile);
    }

    public KeyboardVisibilityListener(float f, View view, Rect rect, Function1<? super Boolean, Unit> onVisibilityChanged) {
        this.thresholdDp = f;
        this.rootView = view;
        this.visibleFrame = rect;
        this.onVisibilityChanged = onVisibilityChanged;
    }
}
