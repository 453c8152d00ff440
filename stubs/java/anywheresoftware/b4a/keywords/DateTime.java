// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): dates as ticks
// (milliseconds), formatted and parsed with the pattern last set.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    public static void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static long DateParse(String date) throws ParseException {
        return dateFormat.parse(date).getTime();
    }

    public static String Date(long ticks) {
        return dateFormat.format(new java.util.Date(ticks));
    }

    private static int get(long ticks, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(field);
    }

    public static int GetYear(long ticks) {
        return get(ticks, Calendar.YEAR);
    }

    public static int GetMonth(long ticks) {
        return get(ticks, Calendar.MONTH) + 1;
    }

    public static int GetDayOfMonth(long ticks) {
        return get(ticks, Calendar.DAY_OF_MONTH);
    }

    public static int GetHour(long ticks) {
        return get(ticks, Calendar.HOUR_OF_DAY);
    }

    public static int GetMinute(long ticks) {
        return get(ticks, Calendar.MINUTE);
    }
}
