/*
 * Scales every view at rate 0.3, then sets widths and left edges of named views as fractions of
 * the layout width, and those settings override the scaled values.
 */
package bravoza.apps.designerscripts;

public class LS_page1_ord {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues keyScale, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Two side-by-side columns, each 48% of the layout width
views.get("lbltitentuno").vw.setWidth((int)((100d / 100 * width)*0.48d));
// Because 100d / 100 * width is simply width as a double, multiplying by 0.00 fixes the left
// column at x = 0.
views.get("lbltitentuno").vw.setLeft((int)((100d / 100 * width)*0.00d));
views.get("lbltitdevuno").vw.setWidth((int)((100d / 100 * width)*0.48d));
// At width 1000 the second column spans 520 to 1000, which is 480 wide, with a 40 gap after the
// first; the (int) cast truncates any fraction.
views.get("lbltitdevuno").vw.setLeft((int)((100d / 100 * width)*0.52d));
views.get("panelentrega").vw.setWidth((int)((100d / 100 * width)*0.48d));
views.get("panelentrega").vw.setLeft((int)((100d / 100 * width)*0.00d));
views.get("panelrecepcion").vw.setWidth((int)((100d / 100 * width)*0.48d));
views.get("panelrecepcion").vw.setLeft((int)((100d / 100 * width)*0.52d));
// These lines change widths only, so each view keeps its scaled left edge; at width 1000 they are
// 280 wide, and cmbestent and cmbestcie are 460 wide.
views.get("lblfecent").vw.setWidth((int)((100d / 100 * width)*0.28d));
views.get("txtklmact").vw.setWidth((int)((100d / 100 * width)*0.28d));
views.get("txtklment").vw.setWidth((int)((100d / 100 * width)*0.28d));
views.get("cmbestent").vw.setWidth((int)((100d / 100 * width)*0.46d));
views.get("lblfecdev").vw.setWidth((int)((100d / 100 * width)*0.28d));
views.get("txtklmdev").vw.setWidth((int)((100d / 100 * width)*0.28d));
views.get("cmbestcie").vw.setWidth((int)((100d / 100 * width)*0.46d));
}
}
