// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): an image view.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(BA ba) {
        return new ImageView(ba.context);
    }

    /** FILL stretches the image over the view. */
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY
                : ImageView.ScaleType.FIT_CENTER);
    }
}
