// Stand-in for the app's UI runtime library (see BA): what every activity module offers.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
