// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): a horizontal scroll view
// holding one panel; scrolling raises <name>_scrollchanged(position).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    public void Initialize(final BA ba, int innerWidth, String eventName) {
        HorizontalScrollView sv = new HorizontalScrollView(ba.context);
        sv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(innerWidth, FrameLayout.LayoutParams.MATCH_PARENT));
        setObject(sv);
        final String event = eventName.toLowerCase(BA.cul) + "_scrollchanged";
        innerInitialize(ba, eventName.toLowerCase(BA.cul), sv);
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                ba.raiseEvent(v, event, x);
            }
        });
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }
}
