// Stand-in for the app's UI runtime library (see BA): the panel that places views at absolute
// positions.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }

    public BALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** In a scroll view (no size given) a panel keeps the width and height it was set to. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width >= 0 && MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED)
            widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        if (lp != null && lp.height >= 0 && MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED)
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    public static void setDeviceScale(float scale) {
        anywheresoftware.b4a.keywords.Common.Density = scale;
    }

    public static class LayoutParams extends AbsoluteLayout.LayoutParams {
        public LayoutParams(int left, int top, int width, int height) {
            super(width, height, left, top);
        }
    }
}
