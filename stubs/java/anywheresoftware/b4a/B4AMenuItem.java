// Stand-in for the app's UI runtime library (see BA): an options-menu item of an activity module.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
    public final String title;
    public final Drawable drawable;
    public final boolean addToBar;
    public final String eventName;

    public B4AMenuItem(String title, Drawable drawable, boolean addToBar, String eventName) {
        this.title = title;
        this.drawable = drawable;
        this.addToBar = addToBar;
        this.eventName = eventName;
    }
}
