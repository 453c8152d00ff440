// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): a panel whose views are
// placed at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createView(BA ba) {
        return new BALayout(ba.context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper v = new ConcreteViewWrapper();
        v.setObject(getObject().getChildAt(index));
        return v;
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }
}
