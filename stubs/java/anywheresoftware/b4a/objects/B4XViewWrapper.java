// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): the cross-platform
// message boxes. Each raises msgbox_result(button) on the calling module when it closes.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper {
    public static class XUI {
        /**
         * Returns nothing, unlike B4A's XUI.MsgboxAsync, which returns the dialog object that Wait
         * For uses as the event sender.
         */
        public static void MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            Msgbox2Async(ba, message, title, "OK", "", "", null);
        }

        public static void Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive,
                String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
            final int[] result = new int[1];
            AlertDialog.Builder b = Msgbox.builder(Common.currentActivity(ba), title, positive, cancel, negative, result)
                    .setMessage(message);
            if (icon != null && icon.IsInitialized())
                b.setIcon(new android.graphics.drawable.BitmapDrawable(null, icon.getObject()));
            final AlertDialog dialog = b.create();
            Msgbox.track(dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface d) {
                    Msgbox.open.remove(dialog);
                    ba.raiseEventFromUI(dialog, "msgbox_result", result[0]);
                }
            });
            dialog.show();
        }
    }
}
