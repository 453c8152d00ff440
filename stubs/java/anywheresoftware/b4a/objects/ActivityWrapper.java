// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): an activity's root panel.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
        innerInitialize(ba, eventName, ba.vg);
    }

    /** Loads res/layout/<name>.xml over the whole activity and runs its script. */
    public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getObject().getWidth(), getObject().getHeight());
    }

    public void Finish() {
        ((Activity) getObject().getContext()).finish();
    }
}
