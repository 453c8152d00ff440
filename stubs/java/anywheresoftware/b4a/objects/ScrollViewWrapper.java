// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): a vertical scroll view
// holding one panel.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public void Initialize(BA ba, int innerHeight) {
        ScrollView sv = new ScrollView(ba.context);
        sv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, innerHeight));
        setObject(sv);
        innerInitialize(ba, "", sv);
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }
}
