// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): a colour gradient.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<Drawable> {
    public void Initialize(android.graphics.drawable.GradientDrawable.Orientation orientation, int[] colors) {
        setObject(new android.graphics.drawable.GradientDrawable(orientation, colors));
    }
}
