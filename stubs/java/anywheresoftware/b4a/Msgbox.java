// Stand-in for the app's UI runtime library (see BA): keeps the open dialogs so that a pausing
// activity closes them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    public static void dismiss(boolean onlyAsync) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(open))
            d.dismiss();
        open.clear();
    }

    public static void track(final Dialog d) {
        open.add(d);
        d.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            public void onDismiss(android.content.DialogInterface di) {
                open.remove(d);
            }
        });
    }
}
