// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): the keywords the app
// calls (sizes, dialogs, toasts, starting and stopping modules by name, delayed calls, WaitFor).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Method;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final TypefaceWrapper Typeface = null;
    public static final Bit Bit = null;
    public static final DateTime DateTime = null;
    public static final File File = null;
    public static final DialogResponse DialogResponse = null;
    private static ProgressDialog progressDialog;

    private static float density() {
        return BA.applicationContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Uses the display's density rather than the Density field, so BALayout.setDeviceScale has no
     * effect on it here. The real runtime scales by Density.
     */
    public static int DipToCurrent(int length) {
        return Math.round(length * density());
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * layoutOf(ba).getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * layoutOf(ba).getHeight());
    }

    private static android.view.View layoutOf(BA ba) {
        if (ba.vg == null)
            throw new RuntimeException("Percentages need an activity.");
        return ba.vg;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Ignores id and color and logs only the text at info level under tag B4A. The real runtime
     * also sends the line to the IDE's log, where color is applied.
     */
    public static void LogImpl(String id, String text, int color) {
        Log.i("B4A", text);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        InputStream in = File.OpenInput(dir, fileName);
        try {
            b.setObject(BitmapFactory.decodeStream(in));
        } finally {
            in.close();
        }
        return b;
    }

    /** The activity now on screen for this module's process, else null. */
    public static Activity currentActivity(BA ba) {
        BA p = ba.processBA != null ? ba.processBA : ba;
        BA a = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
        if (a != null && a.activity != null && !a.activity.isFinishing())
            return a.activity;
        return ba.activity;
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(currentActivity(ba));
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        Msgbox.track(progressDialog);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A module's class from its name (any case, "" for the caller's own) or from its class. */
    public static Class<?> moduleClass(BA ba, Object module) throws ClassNotFoundException {
        if (module instanceof Class)
            return (Class<?>) module;
        String name = String.valueOf(module).toLowerCase(BA.cul);
        return Class.forName(name.length() == 0 ? ba.className : BA.packageName + "." + name);
    }

    private static Intent moduleIntent(BA ba, Object module) throws ClassNotFoundException {
        return new Intent(BA.applicationContext, moduleClass(ba, module));
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i = activity instanceof Intent ? (Intent) activity : moduleIntent(ba, activity);
        Context c = currentActivity(ba);
        if (c == null) {
            c = BA.applicationContext;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.startService(moduleIntent(ba, service));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.stopService(moduleIntent(ba, service));
    }

    /** The alarm intent: it reaches the service's receiver <service>$<service>_BR. */
    private static PendingIntent alarmIntent(BA ba, Object service) throws ClassNotFoundException {
        Class<?> cls = moduleClass(ba, service);
        Intent i = new Intent(BA.applicationContext, Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR"));
        return PendingIntent.getBroadcast(BA.applicationContext, 1, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarms() {
        return (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
    }

    public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep)
            throws ClassNotFoundException {
        alarms().set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarmIntent(ba, service));
    }

    public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
        alarms().cancel(alarmIntent(ba, service));
    }

    /** The BA that raises a module's or class instance's subs. */
    private static BA targetBA(BA ba, Object component) throws Exception {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        return (BA) moduleClass(ba, component).getField("processBA").get(null);
    }

    public static boolean SubExists(BA ba, Object component, String sub) throws Exception {
        BA t = targetBA(ba, component);
        return t != null && t.subExists(sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(ba, component, sub, new Object[] {arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, component, sub, new Object[] {arg1, arg2});
    }

    private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(new Runnable() {
            public void run() {
                try {
                    targetBA(ba, component).raiseEventWhenRunning(ba.eventsTarget, sub, args);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    /** What a resumable sub gives its caller: the caller waits for its complete event. */
    public static class ResumableSubWrapper extends anywheresoftware.b4a.AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.resumeWaiting(null, "complete", rs, new Object[] {value});
            }
        });
    }

    /** Runs the messages waiting on the main thread, as the screen would between two steps; waits for none. */
    public static void DoEvents() throws Exception {
        long now = SystemClock.uptimeMillis();
        while (runnable(now) && dispatchNext()) {
        }
    }

    /** True when a message was due by then and is not held back by a sync barrier (which lets only asynchronous ones by). */
    private static boolean runnable(long then) throws Exception {
        java.lang.reflect.Field head = MessageQueue.class.getDeclaredField("mMessages");
        java.lang.reflect.Field link = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        link.setAccessible(true);
        Message first = (Message) head.get(Looper.myQueue());
        for (Message m = first; m != null && m.getWhen() <= then; m = (Message) link.get(m))
            if (m.getTarget() != null && (m == first || m.isAsynchronous()))
                return true;
        return false;
    }

    /** Takes the main thread's next message and runs it; false when the queue has quit. */
    private static boolean dispatchNext() throws Exception {
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        Message m = (Message) next.invoke(Looper.myQueue());
        if (m == null)
            return false;
        m.getTarget().dispatchMessage(m);
        return true;
    }

    /** Runs the main thread's messages until done says stop: a dialog shown modally. */
    public static void modalLoop(java.util.concurrent.Callable<Boolean> done) throws Exception {
        while (!done.call()) {
            if (Looper.myQueue().isIdle())
                SystemClock.sleep(10);
            else if (!dispatchNext())
                return;
        }
    }
}
