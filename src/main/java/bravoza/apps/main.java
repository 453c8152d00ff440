/*
 * Launch activity that shows the sign-in form and checks the credentials against the server.
 * onCreate sets an empty layout, and WaitForLayout polls every 5 ms until it has a size. Then
 * afterFirstLayout builds activityBA, runs the process and activity globals, and raises
 * activity_create and activity_resume; _activity_create builds the form there. A tap on Ingresar
 * sends a GET through the shared httpjob _h and httputils2service. The reply comes back as
 * _jobdone, which fills the ser_log_usr session fields, starts that service and opens frm_ini_trs.
 * The static mostCurrent is how the static subs and the posted runnables reach the live instance,
 * so it must point at the shown instance whenever they run.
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

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; a null value
	 * makes the posted runnables do nothing.
	 */
	public static main mostCurrent;
	/**
	 * Reset on every onCreate, so WaitForLayout runs again for each new instance and then stops
	 * once it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create and cleared right after, so only the first creation
	 * in the process sees true.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run once per process, whether main or httputils2service calls
     * it first.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
        /**
         * Null until the first key event; then each caches whether the matching sub exists, so
         * subExists is asked only once per instance.
         */
        private Boolean onKeyDownHandler;
		private Boolean onKeyUpHandler;
    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale; later
		// instances reuse both.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bravoza.apps", "bravoza.apps.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishing the older instance keeps only one live main.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised both create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before any content is set, hence before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Cleared so nothing reaches the old activity's BA until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When this returns true, the first layout check is posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, which pins the layout at that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current during the wait; only the current one builds
        // its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bravoza.apps", "bravoza.apps.main");
        // Held weakly, so this reference alone does not keep the activity from being collected.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bravoza.apps.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before the activity globals, and both before activity_create:
        // _sitio is set there, and _globals creates the wrappers that _activity_create
        // initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another instance, and then resume is skipped for this
		// one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
	/**
	 * Items collected here are only added to the menu in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
            e.printStackTrace();
            }
		// A hook that returns true takes over the menu, and the collected items are skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false means no menu is shown.
		if (menuItems == null)
			return false;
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
            // The lowercased event name plus "_click" names the event raised when the item is
            // tapped.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A tap on the action-bar home item becomes the activity_actionbarhomeclick event.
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
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyDownHandler == null) {
            onKeyDownHandler = processBA.subExists("activity_keypress");
        }
        if (onKeyDownHandler) {
            // On API 18 and above, key code 4 is consumed at once and the sub runs later from the
            // handler, so its answer no longer reaches the system.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true consumes the key; false with key code 4 finishes the activity;
			// any other false passes the key on.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
				main.this.finish();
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
            // As with key down, a null or true answer from activity_keyup consumes the key.
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run there is no activity wrapper and no BA, so there is
        // nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes a pending ResumeMessage or WaitForLayout do nothing for
            // this instance.
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so the next onCreate can
        // finish it.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here; ResumeMessage checks that this instance is
        	// still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips when the activity was collected or another instance has become current.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes go to the hook; the intent goes only to
        // processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Each permission raises its own event with its name and a boolean that is true when
            // its result code is 0.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }


public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The server's base address. Every request is <_sitio>/app/core/index.php/<class>/<function>.
 */
public static String _sitio = "";
/**
 * One httpjob is reused for every sign-in attempt; each click re-initializes it with the name
 * log_usr and main as target.
 */
public bravoza.apps.httpjob _h = null;
public anywheresoftware.b4a.objects.collections.JSONParser _json = null;
public anywheresoftware.b4a.objects.PanelWrapper _container = null;
public anywheresoftware.b4a.objects.LabelWrapper _titulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblusr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpwd = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtusr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpwd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btningresar = null;
/**
 * Called from afterFirstLayout and from httputils2service.onCreate; the flag lets only the first
 * call run the modules.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            // main runs first, so _sitio is set before any module can build a URL;
            // httputils2service runs last and creates the request pool and timeout.
            main._process_globals();
            jalsalin.compact.actionbar.patches._process_globals();
            frm_ctr_lop._process_globals();
            frm_ctr_veh._process_globals();
            frm_env_cor._process_globals();
            frm_ini_ord._process_globals();
            frm_ini_pro._process_globals();
            frm_ini_trs._process_globals();
            frm_rec_act_trs._process_globals();
            ser_log_usr._process_globals();
            httputils2service._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Sign-in screen: user, password and the Ingresar button, built in code like frm_ini_trs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Sizes are percentages of the activity: on a 1080 x 1920 screen, PerXToCurrent(10) is 108 px and
// PerYToCurrent(8.5f) is about 163 px.
mostCurrent._container.Initialize(mostCurrent.activityBA,"container");
// The container fills the whole activity, and every other view is placed inside it.
mostCurrent._activity.AddView(mostCurrent._container.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._container.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._titulo.Initialize(mostCurrent.activityBA,"titulo");
mostCurrent._container.AddView(mostCurrent._titulo.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(8.5f,mostCurrent.activityBA));
mostCurrent._titulo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(51,101,150));
mostCurrent._titulo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._titulo.setTextSize(24);
mostCurrent._titulo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._titulo.setText(BA.ObjectToCharSequence("Ingreso al Sistema"));
mostCurrent._lblusr.Initialize(mostCurrent.activityBA,"lblUsr");
// The vertical slots are label 20–25%, field 25–32%, label 35–40%, field 40–47% and button 52–61%,
// so the rows never overlap.
mostCurrent._container.AddView(mostCurrent._lblusr.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(20,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(80,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(5,mostCurrent.activityBA));
mostCurrent._lblusr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblusr.setText(BA.ObjectToCharSequence("Usuario :"));
mostCurrent._txtusr.Initialize(mostCurrent.activityBA,"txtUsr");
mostCurrent._container.AddView(mostCurrent._txtusr.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(25,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(80,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7,mostCurrent.activityBA));
mostCurrent._txtusr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblpwd.Initialize(mostCurrent.activityBA,"lblPwd");
mostCurrent._container.AddView(mostCurrent._lblpwd.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(35,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(80,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(5,mostCurrent.activityBA));
mostCurrent._lblpwd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblpwd.setText(BA.ObjectToCharSequence("Contraseña :"));
mostCurrent._txtpwd.Initialize(mostCurrent.activityBA,"txtPwd");
mostCurrent._container.AddView(mostCurrent._txtpwd.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(40,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(80,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7,mostCurrent.activityBA));
mostCurrent._txtpwd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The password variation hides the typed characters.
mostCurrent._txtpwd.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
// The event name btnIngresar is what routes taps to _btningresar_click.
mostCurrent._btningresar.Initialize(mostCurrent.activityBA,"btnIngresar");
mostCurrent._container.AddView(mostCurrent._btningresar.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(52,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(80,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(9,mostCurrent.activityBA));
mostCurrent._btningresar.setText(BA.ObjectToCharSequence("Ingresar"));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Asks the server for the operator with this user and password. _jobdone handles the answer.
 */
public static String  _btningresar_click() throws Exception{
// The dialog can't be cancelled and stays until _jobdone hides it, so no second request is sent
// while one is pending.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Validando usuario, espere."),anywheresoftware.b4a.keywords.Common.False);
// Giving main as target makes httpjob raise JobDone here, where _jobdone handles it.
mostCurrent._h._initialize(processBA,"log_usr",main.getObject());
// The values are URL-encoded: user "ana lopez" and password "a&b" give
// "?iUsr=ana+lopez&iPwd=a%26b" after the path.
mostCurrent._h._download2(_sitio+"/app/core/index.php/cls_app_log_usr/fnc_app_csu_log_usr",new String[]{"iUsr",mostCurrent._txtusr.getText(),"iPwd",mostCurrent._txtpwd.getText()});
return "";
}
public static String  _globals() throws Exception{
// Runs on every activity creation, so each new instance gets a fresh httpjob and new view
// wrappers.
mostCurrent._h = new bravoza.apps.httpjob();
mostCurrent._json = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._container = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblusr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpwd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtusr = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpwd = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btningresar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * With the operator's row the session fields are filled, the session service starts and the
 * transfers list opens. No row means a wrong user or password.
 */
public static String  _jobdone(bravoza.apps.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dataparser = null;
anywheresoftware.b4a.objects.collections.List _resultdata = null;
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
// The progress dialog is hidden first on all paths, success or failure.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
// The reply is a JSON object whose "data" list holds the matching rows; only the first row is
// used.
mostCurrent._json.Initialize(_job._getstring());
_dataparser = mostCurrent._json.NextObject();
_resultdata = new anywheresoftware.b4a.objects.collections.List();
_resultdata.setObject((java.util.List)(_dataparser.Get("data")));
if (_resultdata.getSize()>0) { 
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata.setObject((java.util.Map)(_resultdata.Get(0)));
// The row is copied into ser_log_usr's static fields before that service starts, so it and the
// later screens can read the session.
ser_log_usr._codigologinusuario = BA.ObjectToString(_rowdata.Get("cod_usr"));
ser_log_usr._nombreloginusuario = BA.ObjectToString(_rowdata.Get("nom_usr"));
ser_log_usr._codigoperfilusuario = BA.ObjectToString(_rowdata.Get("cod_prf"));
ser_log_usr._codigozonausuario = BA.ObjectToString(_rowdata.Get("cod_zna"));
ser_log_usr._nombrezonausuario = BA.ObjectToString(_rowdata.Get("nom_zna"));
ser_log_usr._nombresucursalusuario = BA.ObjectToString(_rowdata.Get("nom_suc"));
// _session holds the string form of True.
ser_log_usr._session = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartService(processBA,"ser_log_usr");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"frm_ini_trs");
// Finishing removes the sign-in screen, so going back from frm_ini_trs does not return here.
mostCurrent._activity.Finish();
 }else {
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Usuario o contraseña incorrectos"),BA.ObjectToCharSequence("Ingreso al Sistema"));
 };
 }else {
// Any failed job, whether a non-2xx reply or no connection, gets this same message.
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Verifique su conexión de internet"),BA.ObjectToCharSequence(""));
 };
// Clears the stored reply, since _h is reused by the next attempt.
_job._release();
return "";
}
/**
 * Points the app at its server, on this machine.
 */
public static String  _process_globals() throws Exception{
// Every request URL begins with this value, so changing it points the app at another server.
_sitio = "http://127.0.0.1:8080";
return "";
}
}
