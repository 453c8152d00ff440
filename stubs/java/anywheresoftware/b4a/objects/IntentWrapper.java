// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): an intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
