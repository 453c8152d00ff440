// Stand-in for a dialogs library of the app's UI runtime (see anywheresoftware.b4a.BA): modal date
// and time pickers. Show returns the pressed button only after the user closes the dialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    /** Shows the view in a dialog with the three buttons and waits, running the main thread's
     *  messages, until it is closed. */
    static int showModal(View view, String title, String positive, String cancel, String negative, BA ba)
            throws Exception {
        final int[] result = new int[1];
        final boolean[] closed = {false};
        AlertDialog dialog = Msgbox.builder(ba.context, title, positive, cancel, negative, result).setView(view).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                closed[0] = true;
            }
        });
        dialog.show();
        Common.modalLoop(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return closed[0];
            }
        });
        return result[0];
    }

    public static class DateDialog {
        private int year, month, day;
        private boolean showCalendar = true;

        public void setShowCalendar(boolean show) {
            showCalendar = show;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getYear() {
            return year;
        }

        /** Months count from 1. */
        public void setMonth(int month) {
            this.month = month;
        }

        public int getMonth() {
            return month;
        }

        public void setDayOfMonth(int day) {
            this.day = day;
        }

        public int getDayOfMonth() {
            return day;
        }

        /**
         * Ignores icon and appends a non-empty message to the title after ": ". The dialogs
         * library instead shows the icon and the message in the dialog itself.
         */
        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                Bitmap icon) throws Exception {
            DatePicker picker = new DatePicker(ba.context);
            picker.setCalendarViewShown(showCalendar);
            picker.updateDate(year, month - 1, day);
            int res = showModal(picker, title + (message.length() > 0 ? ": " + message : ""), positive, cancel,
                    negative, ba);
            year = picker.getYear();
            month = picker.getMonth() + 1;
            day = picker.getDayOfMonth();
            return res;
        }
    }

    public static class TimeDialog {
        private int hour, minute;
        private boolean is24Hours;

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getHour() {
            return hour;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getMinute() {
            return minute;
        }

        public void setIs24Hours(boolean is24) {
            is24Hours = is24;
        }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                Bitmap icon) throws Exception {
            TimePicker picker = new TimePicker(ba.context);
            picker.setIs24HourView(is24Hours);
            picker.setHour(hour);
            picker.setMinute(minute);
            int res = showModal(picker, title + (message.length() > 0 ? ": " + message : ""), positive, cancel,
                    negative, ba);
            hour = picker.getHour();
            minute = picker.getMinute();
            return res;
        }
    }
}
