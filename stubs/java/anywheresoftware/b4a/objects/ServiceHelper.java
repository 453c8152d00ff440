// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): service start-up.
// This app has no starter service, so activities and services start at once.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
        if (BA.applicationContext == null)
            throw new IllegalStateException("A module BA must exist first.");
    }

    public static class StarterHelper {
        private static Runnable waitForLayout;

        public static boolean startFromActivity(android.app.Activity activity, BA ba, Runnable afterStart,
                boolean isMain) {
            return true;
        }

        public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground,
                Class<?> baClass) {
            context.startService(intent);
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayout = r;
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
            BA.handler.removeCallbacks(waitForLayout);
            waitForLayout = null;
        }

        /** The intent that started the service: the receiver's original one when it came by alarm. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            Intent original = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(original != null ? original : intent);
            return iw;
        }
    }
}
