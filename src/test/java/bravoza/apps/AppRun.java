package bravoza.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ServerStandIn;

/** Runs the app as a user does: a fresh process, the server stand-in, the launcher's activity. */
public class AppRun {
    static final String[] MODULES = {"main", "frm_ini_trs", "frm_ctr_veh", "frm_env_cor", "frm_rec_act_trs",
            "frm_ini_pro", "frm_ini_ord", "frm_ctr_lop", "ser_log_usr", "httputils2service"};
    public final ServerStandIn server;
    public final Application app = org.robolectric.RuntimeEnvironment.getApplication();

    /** A new process whose main._sitio points at a new server stand-in (down when up is false). */
    public AppRun(boolean up) throws Exception {
        for (String m : MODULES) {
            Class<?> c = Class.forName("bravoza.apps." + m);
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                if (f.getName().equals("processBA") || f.getName().equals("mostCurrent") || f.getName().equals("previousOne"))
                    f.set(null, null);
                else if (f.getName().equals("isFirst"))
                    f.set(null, true);
                else if (f.getName().equals("processGlobalsRun"))
                    f.set(null, false);
            }
        }
        Field dialog = anywheresoftware.b4a.keywords.Common.class.getDeclaredField("progressDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        main.initializeProcessGlobals();
        server = ServerStandIn.start(0);
        main._sitio = server.base();
        if (!up)
            server.stop();
    }

    /** Lets the framework's own TabHost run (Robolectric's shadow adds no tabs). */
    @org.robolectric.annotation.Implements(android.widget.TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @org.robolectric.annotation.Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Signs in through main and waits for the transfers list it opens to be filled. */
    public frm_ini_trs signIn(String user, String password) throws Exception {
        main m = enter(user, password);
        until(m::isFinishing);
        shadowOf(app).getNextStartedService();
        frm_ini_trs list = (frm_ini_trs) follow();
        until(() -> "Listado Traslados".equals(list._titulo.getText()));
        return list;
    }

    /** Launches the app and presses Ingresar with this user and password. */
    public main enter(String user, String password) throws Exception {
        main m = (main) launch();
        m._txtusr.setText(user);
        m._txtpwd.setText(password);
        m._btningresar.getObject().performClick();
        return m;
    }

    /** Starts the app from its launcher intent, as Android does. */
    public Activity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent i) throws Exception {
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i)
                .setup().get();
        idle(50);
        return a;
    }

    /** Starts the activity the app asked for last. */
    public Activity follow() throws Exception {
        Intent i = shadowOf(app).getNextStartedActivity();
        if (i == null)
            throw new AssertionError("no activity was started");
        return start(i);
    }

    public void idle(int ms) {
        for (int t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main thread until the condition holds (the server's answers come from other threads). */
    public void until(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
            idle(10);
        if (!done.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** The latest message box or picker shown (progress dialogs aside). */
    public static AlertDialog dialog() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (!(shown.get(i) instanceof android.app.ProgressDialog))
                return (AlertDialog) shown.get(i);
        return null;
    }

    /** The message of the latest dialog, once one shows it. */
    public String dialogText() {
        until(() -> dialog() != null && dialog().isShowing());
        return shadowOf(dialog()).getMessage().toString();
    }

    public void press(int button) {
        dialog().getButton(button).performClick();
        idle(50);
    }

    /** Every text on screen, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
