/*
 * Runs each httpjob's GET request on a pool of four worker threads and posts the outcome back to
 * the main thread, where the job's _complete raises JobDone on its target. onCreate builds the
 * shared process BA only the first time. It also makes main run every module's process globals,
 * which is where _hc and _timeoutms get their values. _submitjob needs those values in place,
 * because it uses _hc directly. The service_create, service_start and service_destroy subs raised
 * by the lifecycle methods do nothing.
 */
package bravoza.apps;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Runs the httpjob requests off the main thread, a few at a time, and hands each outcome back to
 * its job on the main thread.
 */
public class httputils2service extends Service {
    static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static and outlives the service instance, so later onCreate calls skip this
        // block and reuse it.
        if (processBA == null) {
            processBA = new BA(this, null, null, "bravoza.apps", "bravoza.apps.httputils2service");
            try {
                // The service can start before the activity, so it runs the process globals
                // through main's initializeProcessGlobals; that method's own flag keeps it to one
                // run per process.
                Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        processBA.raiseEvent(null, "service_start");
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
    }
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Four fixed threads: at most four requests are in flight at once, and any further jobs wait in
 * the executor's queue.
 */
public static java.util.concurrent.ExecutorService _hc = null;
public static int _timeoutms = 0;
public static String _process_globals() throws Exception{
_hc = java.util.concurrent.Executors.newFixedThreadPool(4);
// Applied separately as connect and read timeout, so one request can take about 30 s to connect
// and then up to 30 s for each blocking read.
_timeoutms = 30000;
return "";
}
/**
 * Sends the job's GET request on a worker thread. A 2xx reply is read as UTF-8 text; anything
 * else, or no connection, fails the job with the reason.
 */
public static String  _submitjob(final bravoza.apps.httpjob _job) throws Exception{
// The worker reads this final copy, taken when the job is submitted.
final String _link = _job._link;
_hc.execute(new Runnable() {
public void run() {
boolean _ok = false;
String _texto = "";
try {
java.net.HttpURLConnection _cnx = (java.net.HttpURLConnection) new java.net.URL(_link).openConnection();
_cnx.setConnectTimeout(_timeoutms);
_cnx.setReadTimeout(_timeoutms);
int _codigo = _cnx.getResponseCode();
// For example, 200 and 204 succeed, while 304, 404 and 500 fail the job.
_ok = _codigo >= 200 && _codigo < 300;
java.io.InputStream _in = _ok ? _cnx.getInputStream() : _cnx.getErrorStream();
// getErrorStream can return null when the failed reply has no body, so a null stream gives empty
// text.
_texto = _in == null ? "" : new String(_in.readAllBytes(), "UTF8");
if (!_ok) { 
// A 500 reply with body "x" becomes "HTTP 500 x", and that becomes the job's _errormessage.
_texto = "HTTP " + _codigo + " " + _texto;
 };
_cnx.disconnect();
} catch (java.io.IOException _e) {
// A connection failure or timeout becomes the exception's toString text, with _ok left false.
_texto = _e.toString();
}
final boolean _fin = _ok;
final String _resultado = _texto;
// _complete runs through BA.handler on the main thread, so the JobDone handler can touch views.
BA.handler.post(new Runnable() {
public void run() {
try {
_job._complete(_fin,_resultado);
} catch (Exception _e) {
throw new RuntimeException(_e);
}
}
});
}
});
// Returns right away; the result only arrives later through JobDone.
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
return "";
}
}
