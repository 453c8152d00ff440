// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): the size a layout
// script is run for.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public final int Width, Height;
    public final float Scale;

    public LayoutValues(int width, int height, float scale) {
        Width = width;
        Height = height;
        Scale = scale;
    }
}
