// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): bit operations.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }
}
