package bravoza.apps.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_tab_ctr_dos {

/**
 * No per-view overrides: every view keeps the size and position scaleAll gives it.
 */
public static void LS_general(BA ba, View _view, LayoutValues _lv, Map _savedmap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> widths, int Width, int Height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(widths);
}
}
