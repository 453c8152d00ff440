/*
 * Android service whose start clears the global message, opens Main when the session text equals
 * False, and schedules itself to start again one second later. A nested receiver turns broadcasts
 * into service starts. onCreate builds one process-wide BA while processBA is null, and lifecycle
 * callbacks then reach the handlers through it as named events. The static login, profile, zone
 * and branch strings are process-level state that _process_globals resets.
 */
package bravoza.apps;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class ser_log_usr extends Service {
    /**
     * Forwards any broadcast to this service, carrying the received intent as the
     * b4a_internal_intent extra; a null intent starts the service without that extra.
     */
    public static class ser_log_usr_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (ser_log_usr) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, ser_log_usr.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    static ser_log_usr mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return ser_log_usr.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process setup runs only while processBA is null, so a recreated service reuses the
        // existing BA and skips the globals and handler-table initialisation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "bravoza.apps", "bravoza.apps.ser_log_usr");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try { 
                // Invokes main.initializeProcessGlobals by reflection; any failure, such as a
                // missing class or method, is rethrown unchecked and aborts onCreate.
                Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
            // Fills htSubs, the name-to-method table that handleStart consults for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "bravoza.apps.ser_log_usr", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When this returns true, service_create is raised here; the deferred runnable in
        // onStartCommand is the other place that raises it, just before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (ser_log_usr) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// This entry point forwards to onStartCommand with zero flags and startId, so both paths
		// share one handler.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the start, it receives handleStart as a runnable; otherwise a
    	// queued runnable unpauses, raises service_create, handles the start and then removes the
    	// wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (ser_log_usr) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY asks the system not to recreate the service after it is killed unless
		// new start intents arrive.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (ser_log_usr) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start sub gets an IntentWrapper only if it declares parameters; with none it is
    		// raised bare, and with no service_start entry nothing is raised.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (ser_log_usr) Timeout **");
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (ser_log_usr) Destroy **");
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so its
        // handler can still reach this instance.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }



 

public anywheresoftware.b4a.keywords.Common __c = null;
public jalsalin.compact.actionbar.patches _patches = null;
public bravoza.apps.main _main = null;
public bravoza.apps.frm_cap_fir _frm_cap_fir = null;
public bravoza.apps.frm_ctp_fto _frm_ctp_fto = null;
public bravoza.apps.frm_ctr_lop _frm_ctr_lop = null;
public bravoza.apps.frm_ctr_veh _frm_ctr_veh = null;
public bravoza.apps.frm_env_cor _frm_env_cor = null;
public bravoza.apps.frm_ini_ord _frm_ini_ord = null;
public bravoza.apps.frm_ini_pro _frm_ini_pro = null;
public bravoza.apps.frm_ini_trs _frm_ini_trs = null;
public bravoza.apps.frm_rec_act _frm_rec_act = null;
public bravoza.apps.frm_rec_act_ord _frm_rec_act_ord = null;
public bravoza.apps.frm_rec_act_trs _frm_rec_act_trs = null;
public bravoza.apps.frm_rec_ctr_lop _frm_rec_ctr_lop = null;
public bravoza.apps.frm_vis_frm _frm_vis_frm = null;
public bravoza.apps.frm_vis_fto _frm_vis_fto = null;
public bravoza.apps.frm_vis_fto_ver _frm_vis_fto_ver = null;
public bravoza.apps.signaturecapture _signaturecapture = null;
public bravoza.apps.httputils2service _httputils2service = null;
/**
 * These are public statics, so they persist across service instances and other classes can read
 * them.
 */
public static String _session = "";
public static String _mensajeglobal = "";
public static String _codigologinusuario = "";
public static String _nombreloginusuario = "";
public static String _codigoperfilusuario = "";
public static String _codigozonausuario = "";
public static String _nombrezonausuario = "";
public static String _nombresucursalusuario = "";
/**
 * Resets every process global to an empty string and, like each sub here, returns an empty string.
 */
public static String _process_globals() throws Exception{
_session = "";
_mensajeglobal = "";
_codigologinusuario = "";
_nombreloginusuario = "";
_codigoperfilusuario = "";
_codigozonausuario = "";
_nombrezonausuario = "";
_nombresucursalusuario = "";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_mensajeglobal = "";
// Without an active session, send the user back to the main screen
if ((_session).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Main");
 };
// Reschedule this service to run again in one second
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+1000,anywheresoftware.b4a.keywords.Common.True);
return "";
}
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Binding is not supported, so clients that bind get no interface.
        return null;
    }
}
