// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): any view.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
