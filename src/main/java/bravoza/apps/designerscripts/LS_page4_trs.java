/*
 * Lays out a two-column screen: after a uniform scale pass, titles and panels each get 48% of the
 * parent width, placed at 0% or 52%, and some labels and fields get narrower widths. Each name
 * looked up must be in the map, or get returns null and the call throws.
 */
package bravoza.apps.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_page4_trs {

public static void LS_general(BA ba, View rootPanel, LayoutValues keyScale, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The rate is set first and every view is scaled, so the width and left assignments below override
// the scaled values.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
// Casting truncates: a width of 1001 gives 480.48, which is set as 480.
views.get("lbltitentcua").vw.setWidth((int) (width*0.48d));
views.get("lbltitentcua").vw.setLeft((int) (width*0.0d));
views.get("lbltitdevcua").vw.setWidth((int) (width*0.48d));
// With width 1000: left column spans 0–480, right column 520–1000.
views.get("lbltitdevcua").vw.setLeft((int) (width*0.52d));
views.get("panel1").vw.setWidth((int) (width*0.48d));
views.get("panel1").vw.setLeft((int) (width*0.0d));
views.get("panel2").vw.setWidth((int) (width*0.48d));
views.get("panel2").vw.setLeft((int) (width*0.52d));
// Only widths change here, so these views keep the left position from the scale pass.
views.get("label11").vw.setWidth((int) (width*0.42d));
views.get("txtobsentveh").vw.setWidth((int) (width*0.42d));
views.get("label1").vw.setWidth((int) (width*0.42d));
views.get("txtobsdevveh").vw.setWidth((int) (width*0.42d));
views.get("panel3").vw.setWidth((int) (width*0.48d));
views.get("panel3").vw.setLeft((int) (width*0.0d));
views.get("panel4").vw.setWidth((int) (width*0.48d));
views.get("panel4").vw.setLeft((int) (width*0.52d));
views.get("lblopeent").vw.setWidth((int) (width*0.46d));
views.get("txtclient").vw.setWidth((int) (width*0.46d));
views.get("lblopedev").vw.setWidth((int) (width*0.46d));
views.get("txtclidev").vw.setWidth((int) (width*0.46d));
}
}
