// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): the buttons a dialog
// answers with, as Android numbers them.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, NEGATIVE = DialogInterface.BUTTON_NEGATIVE,
            CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
