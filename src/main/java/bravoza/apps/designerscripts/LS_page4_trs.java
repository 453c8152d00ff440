package bravoza.apps.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_page4_trs {

/**
 * Two columns, each 48% wide; the second starts at 52%, leaving a 4% gap.
 */
public static void LS_general(BA ba, View _view, LayoutValues _lv, Map _savedmap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> widths, int Width, int Height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
// Runs before the fixed widths below, so those override the scaled sizes.
LayoutBuilder.scaleAll(widths);
widths.get("lbltitentcua").vw.setWidth((int) ((Width)*(0.48)));
widths.get("lbltitentcua").vw.setLeft((int) ((Width)*(0.0)));
widths.get("lbltitdevcua").vw.setWidth((int) ((Width)*(0.48)));
// With Width 1000: left column spans 0–480, right column 520–1000.
widths.get("lbltitdevcua").vw.setLeft((int) ((Width)*(0.52)));
widths.get("panel1").vw.setWidth((int) ((Width)*(0.48)));
widths.get("panel1").vw.setLeft((int) ((Width)*(0.0)));
widths.get("panel2").vw.setWidth((int) ((Width)*(0.48)));
widths.get("panel2").vw.setLeft((int) ((Width)*(0.52)));
// These keep their existing left; only the width is set here.
widths.get("label11").vw.setWidth((int) ((Width)*(0.42)));
widths.get("txtobsentveh").vw.setWidth((int) ((Width)*(0.42)));
widths.get("label1").vw.setWidth((int) ((Width)*(0.42)));
widths.get("txtobsdevveh").vw.setWidth((int) ((Width)*(0.42)));
widths.get("panel3").vw.setWidth((int) ((Width)*(0.48)));
widths.get("panel3").vw.setLeft((int) ((Width)*(0.0)));
widths.get("panel4").vw.setWidth((int) ((Width)*(0.48)));
widths.get("panel4").vw.setLeft((int) ((Width)*(0.52)));
widths.get("lblopeent").vw.setWidth((int) (Width*0.46d));
widths.get("txtclient").vw.setWidth((int) (Width*0.46d));
widths.get("lblopedev").vw.setWidth((int) (Width*0.46d));
widths.get("txtclidev").vw.setWidth((int) (Width*0.46d));
}
}
