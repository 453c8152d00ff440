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

    /** A dialog with a button for each text that is not empty; the one pressed goes to result[0]
     *  (the neutral one when the dialog closes otherwise). */
    public static android.app.AlertDialog.Builder builder(android.content.Context context, CharSequence title,
            String positive, String cancel, String negative, final int[] result) {
        result[0] = android.content.DialogInterface.BUTTON_NEUTRAL;
        android.content.DialogInterface.OnClickListener click = new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface d, int which) {
                result[0] = which;
            }
        };
        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context).setTitle(title);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        return b;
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
