/*
 * Scales every view in vws, then arranges named views into two columns sized from LayoutWidth.
 * Pairs of views are placed at left 0 and at 0.52 of the width, each 0.48 wide, and the views
 * inside them get widths of 0.42 or 0.46. Only widths and left edges are set here, so heights stay
 * as scaleAll left them.
 */
package bravoza.apps.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_page4_lop {
	public static void LS_general(BA ba, View _rootpanel, LayoutValues _keycontroller, Map d, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int LayoutWidth, int LayoutHeight, float ScalePer) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
// Every key must exist in vws, because a missing key makes get return null and the .vw access
// throw.
ViewWrapper<?> temp = vws.get("lbltitentcua").vw;
temp.setWidth((int) (0.48 * LayoutWidth));
temp = vws.get("lbltitentcua").vw;
temp.setLeft((int) (0.0 * LayoutWidth));
vws.get("lbltitdevcua").vw.setWidth((int) (0.48 * LayoutWidth));
temp = vws.get("lbltitdevcua").vw;
temp.setLeft((int) (0.52 * LayoutWidth));
vws.get("panel1").vw.setWidth((int) (0.48 * LayoutWidth));
vws.get("panel1").vw.setLeft((int) (0.0 * LayoutWidth));
vws.get("panel2").vw.setWidth((int) (0.48 * LayoutWidth));
vws.get("panel2").vw.setLeft((int) (0.52 * LayoutWidth));
temp = vws.get("label11").vw;
// With LayoutWidth 721, 0.42*721=302.82 truncates to 302, which leaves 44 of a 346-wide column
// unused.
temp.setWidth((int) (0.42 * LayoutWidth));
vws.get("txtobsentveh").vw.setWidth((int) (0.42 * LayoutWidth));
vws.get("label1").vw.setWidth((int) (0.42 * LayoutWidth));
vws.get("txtobsdevveh").vw.setWidth((int) (0.42 * LayoutWidth));
vws.get("panel3").vw.setWidth((int) (0.48 * LayoutWidth));
vws.get("panel3").vw.setLeft((int) (0.0 * LayoutWidth));
vws.get("panel4").vw.setWidth((int) (0.48 * LayoutWidth));
vws.get("panel4").vw.setLeft((int) (0.52 * LayoutWidth));
temp = vws.get("lblopeent").vw;
// With LayoutWidth 721, 0.46*721=331.66 truncates to 331, slightly narrower than the 346-wide
// columns.
temp.setWidth((int) (0.46 * LayoutWidth));
vws.get("txtclient").vw.setWidth((int) (0.46 * LayoutWidth));
vws.get("lblopedev").vw.setWidth((int) (0.46 * LayoutWidth));
vws.get("txtclidev").vw.setWidth((int) (0.46 * LayoutWidth));
	}
}
