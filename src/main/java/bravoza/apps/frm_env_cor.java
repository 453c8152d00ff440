/*
 * Sends a mail request for one record to a server and reports the result on a single banner
 * screen. Besides the usual lifecycle bootstrap (process-wide processBA, layout polling, then
 * globals and activity_create), activity_create builds a banner from the static request fields,
 * shows a progress dialog the user cannot cancel, and submits an httpjob whose reply is handled by
 * _jobdone. _jobdone hides the dialog, turns the JSON reply into one message, writes it to the
 * banner, shows it in a dialog and then releases the job. The request fields are static, so they
 * keep their values from one instance to the next unless _process_globals empties them.
 */
package bravoza.apps;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frm_env_cor extends Activity implements B4AActivity{
	public static frm_env_cor mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
        private Boolean onKeyDownHandler;
		private Boolean onKeyUpHandler;
    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and sets the device scale; any later
		// creation instead finishes a remembered older instance that is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bravoza.apps", "bravoza.apps.frm_env_cor");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frm_env_cor).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, which the next lines call.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is passed to startFromActivity and is posted here 5 ms later only when
        // that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, copies the measured size into its layout
	 * params, then calls afterFirstLayout once; a poll that finds no current instance just stops.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bravoza.apps", "bravoza.apps.frm_env_cor");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the class name, both BA objects and the density are handed to the runtime
        // through the CREATE event before the normal sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bravoza.apps.frm_env_cor", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // globals must run before activity_create here, because _activity_create uses the label
        // and the job that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frm_env_cor) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frm_env_cor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is invalidated by reflection on SDK 11 or later so that items added during
        // activity_create appear; errors are printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enabling the home button is tried by reflection only when
            // activity_actionbarhomeclick exists; a failure, such as a missing action bar, is only
            // printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
            e.printStackTrace();
            }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Every stored item becomes an entry with its title, an optional icon and, if addToBar is
		// set, the action flag 1; a click raises the lower-cased event name plus _click.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return frm_env_cor.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyDownHandler == null) {
            onKeyDownHandler = processBA.subExists("activity_keypress");
        }
        if (onKeyDownHandler) {
            // For key code 4 on SDK 18 or later the key is claimed at once and the keypress event
            // runs later on the handler; other keys run it now and fall through to the platform
            // only when it returns false.
            if (keyCode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Null or true consumes the key; false with key code 4 finishes the screen and still
			// consumes the key; false with any other code gives it back.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
				frm_env_cor.this.finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpHandler == null) {
            onKeyUpHandler = processBA.subExists("activity_keyup");
        }
        if (onKeyUpHandler) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frm_env_cor) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frm_env_cor) Pause event (activity is not paused). **");
        // UserClosed comes from isFinishing, so it is false when the screen only moves to the
        // background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept in previousOne, for the next new instance
        // to finish.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the message is posted so that the message can confirm it still
        // belongs to the current instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred resume: on a later handler turn it raises activity_resume only if its activity is
     * still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (frm_env_cor) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The full result goes to processBA; the hook gets just the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event per permission, carrying its name and whether its grant code equals 0;
        // permissions and grantResults are indexed together.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Any failure to find or call main.initializeProcessGlobals becomes an unchecked
            // exception that ends creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by the caller before StartActivity: the codes of the billed client, the driver and the
 * operator, the contract key, the kind of document and a signature file name.
 */
public static String _cod_fac = "";
public static String _cod_cnd = "";
public static String _cod_ope = "";
public static String _ctr_num = "";
public static String _ltr_rpz = "";
/**
 * Appears both in the banner text and as the iFlgEst value of the request.
 */
public static String _flg_est = "";
public static String _frmnom = "";
/**
 * These three are per-instance fields that the static event methods reach through mostCurrent;
 * _globals creates them anew.
 */
public bravoza.apps.httpjob _envcor = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonenvcor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblenvcor = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lblenvcor.Initialize(mostCurrent.activityBA,"lblEnvCor");
// Spans the full width and 20% of the height from the top-left corner; on a 1080 × 1920 screen
// that is 1080 × 384 pixels.
mostCurrent._activity.AddView(mostCurrent._lblenvcor.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(20,mostCurrent.activityBA));
mostCurrent._lblenvcor.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(51,101,150));
mostCurrent._lblenvcor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblenvcor.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The record number and _ltr_rpz are joined with no space: with _flg_est "X", _ctr_num "125" and
// _ltr_rpz "B" the banner reads "Envío de correo: X N° 125B".
mostCurrent._lblenvcor.setText(BA.ObjectToCharSequence("Envío de correo: "+_flg_est+" N° "+_ctr_num+_ltr_rpz));
// The progress dialog cannot be cancelled by the user and stays up until _jobdone hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Enviando el correo, espere."),anywheresoftware.b4a.keywords.Common.False);
// The job is initialised with the name env_cor and this class as its target, the module whose
// _jobdone reads its reply.
mostCurrent._envcor._initialize(processBA,"env_cor",frm_env_cor.getObject());
// The array alternates field name and value, seven pairs in all; the URL is main._sitio followed
// by a fixed path.
mostCurrent._envcor._download2(main._sitio+"/app/core/index.php/cls_app_env_cor/fnc_app_env_cor",new String[]{"iCodFac",_cod_fac,"iCodCnd",_cod_cnd,"iCodOpe",_cod_ope,"iNumCtr",_ctr_num,"iLtrRpz",_ltr_rpz,"iFlgEst",_flg_est,"iFrmNom",_frmnom});
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// A new job, parser and label are made each time globals is raised, so an instance never reuses
// the previous one's objects.
mostCurrent._envcor = new bravoza.apps.httpjob();
mostCurrent._jsonenvcor = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._lblenvcor = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Shows what the server did with the mail. The screen closes when the message is closed.
 */
public static String  _jobdone(bravoza.apps.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dataparser = null;
anywheresoftware.b4a.objects.collections.List _resultdata = null;
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
String _mensaje = "";
// The dialog is hidden first, on success and on failure alike.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
mostCurrent._jsonenvcor.Initialize(_job._getstring());
_dataparser = mostCurrent._jsonenvcor.NextObject();
_resultdata = new anywheresoftware.b4a.objects.collections.List();
// The reply must be a JSON object whose data member is a list; its first entry is then read as a
// map.
_resultdata.setObject((java.util.List)(_dataparser.Get("data")));
// This default is kept when the list is empty or when its first row has any cod_sal other than
// "0000"; rows after the first are never read.
_mensaje = "No se encontraron destinatarios para el correo";
if (_resultdata.getSize()>0) { 
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata.setObject((java.util.Map)(_resultdata.Get(0)));
// Example: a first row with cod_sal "0000" and env_dst "E" produces the message "Correo enviado a:
// E".
if ((BA.ObjectToString(_rowdata.Get("cod_sal"))).equals("0000")) { 
_mensaje = "Correo enviado a: "+BA.ObjectToString(_rowdata.Get("env_dst"));
 };
 };
 }else {
// A failed job skips parsing and reports only the connection error.
_mensaje = "Error de conexion";
 };
mostCurrent._lblenvcor.setText(BA.ObjectToCharSequence(_mensaje));
// The same message is shown in the banner and in an asynchronous dialog titled "Envío de correo".
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence(_mensaje),BA.ObjectToCharSequence("Envío de correo"));
// The job is released only after its string has been read above.
_job._release();
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
// Finishes the screen for any result value, so every button that closes the dialog ends it.
mostCurrent._activity.Finish();
}
public static String  _process_globals() throws Exception{
// The static request fields keep their values from one instance to the next unless they are reset
// here.
_cod_fac = "";
_cod_cnd = "";
_cod_ope = "";
_ctr_num = "";
_ltr_rpz = "";
_flg_est = "";
_frmnom = "";
return "";
}
}
