// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): regular expressions.
package anywheresoftware.b4a.keywords;

public class Regex {
    public static String[] Split(String pattern, String text) {
        return text.split(pattern);
    }
}
