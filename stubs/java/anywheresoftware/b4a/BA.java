// Stand-in for the app's UI runtime library (anywheresoftware.b4a), which no registry serves:
// written from the app's calls. BA finds a module's subs by lower-cased name and raises them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final ViewGroup vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Service service;
    private boolean activityPaused;
    private final ArrayList<Object[]> delayedEvents = new ArrayList<Object[]>();
    private static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    /** A sub that waits for events: WaitFor keeps it and resume runs it on with the event's values. */
    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** Class modules raise their own subs through this. */
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A module's BA: a process BA (processBA null) or an activity BA over its layout. */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        applicationContext = context.getApplicationContext();
        packageName = applicationContext.getPackageName();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.className = className;
        this.eventsTarget = null;
    }

    /** A class instance's BA: it shares its creator's context and views, events go to the instance. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.className = className;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    /** The BA whose subs an event reaches: an activity BA hands its module's events to the process BA. */
    private BA eventBA() {
        return eventsTarget == null && processBA != null ? processBA : this;
    }

    public boolean subExists(String sub) {
        BA b = eventBA();
        return b.htSubs != null && b.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
        if (!paused) {
            ArrayList<Object[]> events = new ArrayList<Object[]>(delayedEvents);
            delayedEvents.clear();
            for (Object[] e : events)
                raiseEvent2(e[0], true, (String) e[1], false, (Object[]) e[2]);
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        BA b = eventBA();
        if (b != this)
            return b.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        event = event.toLowerCase(cul);
        if (activityPaused && !allowDuringPause) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        if (resumeWaiting(this, event, sender, params))
            return null;
        Method m = htSubs == null ? null : htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(eventsTarget, params == null ? new Object[0] : params);
        } catch (Exception e) {
            throw toRuntime(e);
        } finally {
            senderHolder.set(old);
        }
    }

    /** Raises the event when the module is running, else keeps it until its activity resumes. */
    public void raiseEventWhenRunning(Object sender, String event, Object[] params) {
        BA b = eventBA();
        if (b.activityPaused)
            b.delayedEvents.add(new Object[] {sender, event, params});
        else
            b.raiseEvent2(sender, false, event, false, params);
    }

    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        waiting.add(new Object[] {eventBA(), event.toLowerCase(cul), rs, senderFilter});
    }

    /** Resumes the first sub that waits on ba (any BA when null) for this event from this sender. */
    public static boolean resumeWaiting(BA ba, String event, Object sender, Object[] params) {
        for (Object[] w : waiting) {
            if ((ba == null || w[0] == ba) && w[1].equals(event) && (w[3] == null || w[3] == sender)) {
                waiting.remove(w);
                try {
                    ((ResumableSub) w[2]).resume((BA) w[0], params);
                } catch (Exception e) {
                    throw toRuntime(e);
                }
                return true;
            }
        }
        return false;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissingSub, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    /** Runs the module's sub of that name, if it has one, and tells whether it took over. */
    public boolean runHook(String hook, Object target, Object[] args) {
        if (!subExists(hook))
            return false;
        return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        raiseEvent2(null, true, "activity_result", false, requestCode, resultCode, data);
    }

    private static RuntimeException toRuntime(Exception e) {
        Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /**
     * Always false in this stub. The real runtime reports whether the app runs in its shell mode,
     * so generated code's shell-mode branches never run here.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(cul)).format(d);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
