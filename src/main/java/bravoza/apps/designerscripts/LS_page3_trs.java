/*
 * Scales every view in vws, then sizes a few named views from the layout size. panel1 and panel2
 * become 0.48-wide columns at left 0 and at 0.52 of LayoutWidth. Two buttons get 0.16 of the
 * width.
 */
package bravoza.apps.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_page3_trs {
	public static void LS_general(BA ba, View _rootpanel, LayoutValues _keycontroller, Map d, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vws, int LayoutWidth, int LayoutHeight, float ScalePer) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vws);
ViewWrapper<?> temp = vws.get("panel1").vw;
temp.setWidth((int) (0.48 * LayoutWidth));
temp = vws.get("panel1").vw;
temp.setLeft((int) (0.0 * LayoutWidth));
vws.get("panel2").vw.setWidth((int) (0.48 * LayoutWidth));
temp = vws.get("panel2").vw;
temp.setLeft((int) (0.52 * LayoutWidth));
temp = vws.get("btnvisimgent").vw;
temp.setWidth((int) (0.16 * LayoutWidth));
vws.get("btnvisimgdev").vw.setWidth((int) (0.16 * LayoutWidth));
temp = vws.get("panel5").vw;
// Heights use LayoutHeight, not LayoutWidth; with LayoutHeight 1001, 0.85*1001=850.85 truncates to
// 850.
temp.setHeight((int) (0.85 * LayoutHeight));
temp = vws.get("imageview1").vw;
// With the same height of 1001, 0.82*1001=820.82 gives 820, so this view is 30 shorter than
// panel5.
temp.setHeight((int) (0.82 * LayoutHeight));
	}
}
