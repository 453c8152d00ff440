// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): gravity constants.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER,
            CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
            CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL, FILL = android.view.Gravity.FILL;
}
