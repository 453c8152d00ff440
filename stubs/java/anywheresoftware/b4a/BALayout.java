// Stand-in for the app's UI runtime library (see BA): the panel that places views at absolute
// positions.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    private static float deviceScale = 1f;

    public BALayout(Context context) {
        super(context);
    }

    public BALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDeviceScale(float scale) {
        deviceScale = scale;
    }

    public static float getDeviceScale() {
        return deviceScale;
    }

    public static class LayoutParams extends AbsoluteLayout.LayoutParams {
        public LayoutParams(int left, int top, int width, int height) {
            super(width, height, left, top);
        }
    }
}
