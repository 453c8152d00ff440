/*
 * Lays out a two-column screen. It first scales every view in vws, then sets named views' widths
 * and left edges as fractions of LayoutWidth. Views at left 0 form the left column and views at
 * 0.52 the right one, each 0.48 wide.
 */
package bravoza.apps.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_page2_lop {
	public static void LS_general(BA ba, View _rootpanel, LayoutValues _keycontroller, Map d, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int LayoutWidth, int LayoutHeight, float ScalePer) throws Exception {
// All explicit sizes below are set after scaleAll, so they are the final values this method
// leaves.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
// Every key must exist in vws, because a missing key makes get return null and the .vw access
// throw.
ViewWrapper<?> temp = vws.get("lbltitentdos").vw;
temp.setWidth((int) (0.48 * LayoutWidth));
temp = vws.get("lbltitentdos").vw;
temp.setLeft((int) (0.0 * LayoutWidth));
vws.get("lbltitdevdos").vw.setWidth((int) (0.48 * LayoutWidth));
temp = vws.get("lbltitdevdos").vw;
temp.setLeft((int) (0.52 * LayoutWidth));
vws.get("pnl1").vw.setWidth((int) (0.48 * LayoutWidth));
vws.get("pnl1").vw.setLeft((int) (0.0 * LayoutWidth));
vws.get("pnl2").vw.setWidth((int) (0.48 * LayoutWidth));
vws.get("pnl2").vw.setLeft((int) (0.52 * LayoutWidth));
vws.get("scrollview1").vw.setWidth((int) (0.46 * LayoutWidth));
vws.get("scrollview2").vw.setWidth((int) (0.46 * LayoutWidth));
vws.get("panel3").vw.setWidth((int) (0.48 * LayoutWidth));
vws.get("panel3").vw.setLeft((int) (0.0 * LayoutWidth));
vws.get("panel1").vw.setWidth((int) (0.48 * LayoutWidth));
vws.get("panel1").vw.setLeft((int) (0.52 * LayoutWidth));
temp = vws.get("cheitmintent").vw;
temp.setWidth((int) (0.45 * LayoutWidth));
vws.get("cheitmintdev").vw.setWidth((int) (0.45 * LayoutWidth));
	}
}
