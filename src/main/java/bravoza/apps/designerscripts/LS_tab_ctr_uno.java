/*
 * Lays out a screen with the uniform scale pass only, leaving every view's layout to the library.
 */
package bravoza.apps.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_tab_ctr_uno {

public static void LS_general(BA ba, View rootPanel, LayoutValues keyScale, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// Setting the rate first means the following scaleAll applies 0.3.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
}
}
