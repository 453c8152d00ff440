/*
 * Runs one Android screen that shows a rental contract, identified by the static _ctr_num and
 * _ltr_rpz, lets the user edit its additional drivers, return date and guarantee, then saves it
 * and can start an email step. The lifecycle methods keep one live instance in mostCurrent and
 * forward Android callbacks as named events to the BA runtime, which calls the static underscore
 * methods below. Loading is a chain of HTTP jobs: spinner lists, then the contract, then the
 * additional drivers, then the signature check. Each reply comes back through _jobdone, which
 * picks the handler by job name. Saving first asks the server for the user's profile permission
 * and only then sends four write jobs.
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

/**
 * Most state is static and shared by every instance of this screen, so the lifecycle code checks
 * mostCurrent before acting to keep a stale instance from raising events for the live one.
 */
public class frm_ctr_veh extends Activity implements B4AActivity{
	/**
	 * The instance that last ran onCreate or onResume. The static event methods below reach every
	 * view through it, so they only work while it is non-null, and onPause sets it to null.
	 */
	public static frm_ctr_veh mostCurrent;
	/**
	 * Set once WaitForLayout has measured a non-zero layout. It stops further polling and is
	 * cleared again in each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process. It is passed to that event and
	 * decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built on the first onCreate only and reused by later instances.
	 * Every event raise and HTTP job in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object tied to the layout. It stays null until afterFirstLayout, and
	 * onResume uses that null to tell a first create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it
     * and only one copy of the screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the screen marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
        /**
         * Null means not yet checked. After the first key press it caches whether an
         * activity_keypress handler exists so the lookup runs only once.
         */
        private Boolean onKeyDownHandler;
		private Boolean onKeyUpHandler;
    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads the event subs; later
		// instances reuse it and instead finish the previous one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bravoza.apps", "bravoza.apps.frm_ctr_veh");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The previous instance may already be collected, and it may be this same object on a
			// re-create, so both cases are skipped.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frm_ctr_veh).");
				p.finish();
			}
		}
        // The screen counts as paused until the first layout pass finishes, so events raised
        // before then are not treated as running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts window features only before content is set, so this must stay ahead of
        // setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Clears the shared link to the old per-instance runtime, and afterFirstLayout installs
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The setup after layout is scheduled here only when the helper returns true; the 5 ms
        // delay starts the polling in WaitForLayout.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a real width, fixes its size, and then runs
	 * afterFirstLayout exactly once for the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means Android has not measured the view yet, so the runnable posts
			// itself again instead of building views on a zero-size parent.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so later percentage-based placement
			// uses a fixed size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime and activity wrapper, runs the globals and activity_create,
	 * then marks the screen running and raises activity_resume. The first check drops the call if
	 * a newer instance has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bravoza.apps", "bravoza.apps.frm_ctr_veh");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime gets the SHELL event on first run and a CREATE event with the
        // new objects, and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bravoza.apps.frm_ctr_veh", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals go first, then screen globals; _globals must run before activity_create
        // because the layout loading fills the wrappers it creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frm_ctr_veh) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create may start another screen or finish this one; isFirst is cleared right
        // after so only the first create in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create event can replace the current instance; in that case
		// this one must not resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frm_ctr_veh) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                    // invalidateOptionsMenu is called by reflection and only on SDK 11 or later; a
                    // failure is printed and ignored.
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
	/**
	 * Menu items are collected here before the menu exists and are turned into real items in
	 * onCreateOptionsMenu; the list is made on first use.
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
            // The action bar home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick handler exists; any reflection failure is printed and
            // the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
            e.printStackTrace();
            }
		// A hook that returns true takes over the whole menu; with no stored items the method
		// returns false so no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Passes 1 to setShowAsAction, which Android defines as show in the action
				        // bar if there is room; this is attempted only for items marked addToBar
				        // on SDK 11 or later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with the runtime's locale, and a click raises that name
            // plus "_click", for example "save" gives "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and reports the item as handled; any
    // other item goes to the default handling.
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
	/**
	 * Listener for one stored menu item; it passes the clicked item's title as the sender and
	 * always reports the click as consumed.
	 */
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
    /**
     * Returns this class, which the HTTP jobs below use as the target that receives their _jobdone
     * callback.
     */
    public static Class<?> getObject() {
		return frm_ctr_veh.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event code runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyDownHandler == null) {
            onKeyDownHandler = processBA.subExists("activity_keypress");
        }
        if (onKeyDownHandler) {
            // Key code 4 is Android's back key; on SDK 18 or later it is handled on a later
            // message-loop turn and reported as consumed at once, so the event result cannot pass
            // it back to Android.
            if (keyCode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are raised at once, and only a result of false lets the key fall
                // through to the default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either at once or later as a posted runnable, with the key code
	 * stored in kc for the posted case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns true when the key is consumed; a back key that the handler rejects finishes the
		 * screen and is also reported consumed.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, such as no value returned, counts as consumed just like true.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
				frm_ctr_veh.this.finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// The activity_keyup handler lookup is cached the same way as for key down; a null or true
		// result consumes the key.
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
		// Stores the new intent so later getIntent calls see it instead of the one that started
		// the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before the first layout pass, or on an instance that is no longer
        // current, raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is true when the screen is closing, which is reported as UserClosed in the
        // log and the pause event.
        if (!dontPause)
            BA.LogInfo("** Activity (frm_ctr_veh) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frm_ctr_veh) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the runtime paused and clears mostCurrent, so static event
        // methods must not run after this until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed screen is no longer a candidate for finishing by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event is posted, not raised here, so it runs after Android finishes resuming;
        // it is skipped on the first create, where afterFirstLayout raises it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that holds the activity weakly and does nothing if another instance became
     * current or this one was collected before it ran.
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
	        BA.LogInfo("** Activity (frm_ctr_veh) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the runtime first, then to any hook, which gets only the request and
		// result codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event with its name and a
        // flag that is true when its result is 0, Android's granted value.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the app's main class by reflection, with the class name
     * built from the package name plus ".main". Any failure is rethrown unchecked, so a missing or
     * failing method stops the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Contract number used as the key for every query; this class only resets it, so it must be set
 * before the screen loads.
 */
public static long _ctr_num = 0L;
/**
 * Second part of the contract key, sent as iLtrRpz next to _ctr_num in every query.
 */
public static String _ltr_rpz = "";
public bravoza.apps.httpjob _csuctrrac = null;
public bravoza.apps.httpjob _csucndadi = null;
public bravoza.apps.httpjob _csucmbgar = null;
public bravoza.apps.httpjob _csucmbmes = null;
public bravoza.apps.httpjob _csuftofrm = null;
public bravoza.apps.httpjob _csuperprf = null;
public bravoza.apps.httpjob _grbcndadi1 = null;
public bravoza.apps.httpjob _grbcndadi2 = null;
public bravoza.apps.httpjob _grbcndadi3 = null;
public bravoza.apps.httpjob _grbcntrac = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonctrrac = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsoncndadi = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsoncmbgar = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsoncmbmes = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonftofrm = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonperprf = null;
public bravoza.apps.cls_mnt_ctr _iclsctr = null;
public anywheresoftware.b4a.objects.LabelWrapper _titulo = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabhost1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngrbctr = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnenvctr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnroctr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblltrrpz = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblopeemi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcodcnd = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcodfac = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcodope = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsucemi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfecemi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnomcli = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrutcli = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltelcli = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpatveh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblctgveh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmarveh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmodveh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfecsal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfecdev = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhradev = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtobsdev = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitkilestsal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitdatveh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitctradi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitdatcli = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitgarcli = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnumlic1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtlugemi1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcndadi1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfecvtolic1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnumlic2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtlugemi2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcndadi2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfecvtolic2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnumlic3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtlugemi3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcndadi3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfecvtolic3 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbgarfac = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbmesvto = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbanovto = null;
public anywheresoftware.b4a.objects.collections.Map _mapgarfac = null;
public anywheresoftware.b4a.objects.collections.Map _mapmesvto = null;
public anywheresoftware.b4a.objects.collections.Map _mapanovto = null;
public anywheresoftware.b4a.objects.collections.List _lstgarfac = null;
public anywheresoftware.b4a.objects.collections.List _lstmesvto = null;
public anywheresoftware.b4a.objects.collections.List _lstanovto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnumcid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmongar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodgar = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtcodidd1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtcodidd2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtcodidd3 = null;
/**
 * The five static arrays each hold three slots, one per additional driver, filled from the drivers
 * reply and copied into the three rows of driver fields.
 */
public static String[] _txtcodidd = null;
public static String[] _txtnumlic = null;
public static String[] _txtlugemi = null;
public static String[] _txtcndadi = null;
public static String[] _lblfecvtolic = null;
/**
 * 1 only after the signature check found the last row flagged "ENTREGA"; _btnenvctr_click allows
 * email only when it is 1.
 */
public static int _firmaentrega = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnumcidxxx = null;
public jalsalin.compact.actionbar.patches _patches = null;
public bravoza.apps.main _main = null;
public bravoza.apps.frm_cap_fir _frm_cap_fir = null;
public bravoza.apps.frm_ctp_fto _frm_ctp_fto = null;
public bravoza.apps.frm_ctr_lop _frm_ctr_lop = null;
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
public bravoza.apps.ser_log_usr _ser_log_usr = null;
public bravoza.apps.signaturecapture _signaturecapture = null;
public bravoza.apps.httputils2service _httputils2service = null;
/**
 * Loads the "contrato" layout, then starts the loading chain; the progress dialog shown by
 * _prc_cga_ini_frm stays up until _consultafirma hides it or a job fails.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("contrato",mostCurrent.activityBA);
// These three labels are re-created in code and never added to a view by this class, so they act
// only as text holders filled by _cargarcontrato and read by the email step.
mostCurrent._lblcodcnd.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcodfac.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcodope.Initialize(mostCurrent.activityBA,"");
_prc_cga_ini_frm();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnenvctr_click() throws Exception{
// Email needs the handover signature found by the last signature check; otherwise the user only
// gets a message.
if ((_firmaentrega==1)) { 
_enviarcorreo();
 }else {
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Se necesita guardar el acta de entrega para enviar el correo electrónico"),BA.ObjectToCharSequence(mostCurrent._ser_log_usr._mensajeglobal));
 };
return "";
}
public static String  _btngrbctr_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Guardando los datos, espere."),anywheresoftware.b4a.keywords.Common.False);
// Saving waits on a permission query for the user's profile. _consultapermisoperfil calls _grabar
// only when the answer is "0000".
mostCurrent._csuperprf._initialize(processBA,"csu_per_prf",frm_ctr_veh.getObject());
// The reply arrives as the job named "csu_per_prf", which _jobdone sends to
// _consultapermisoperfil.
mostCurrent._csuperprf._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_per_prf/fnc_app_csu_per_prf",new String[]{"iCodPrf",mostCurrent._ser_log_usr._codigoperfilusuario});
return "";
}
/**
 * Parses the drivers reply, copies up to three rows into the static arrays and then into the three
 * rows of fields, and then starts the signature check.
 */
public static String  _cargarconductoradicional(String _jsontxt) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dataparser = null;
anywheresoftware.b4a.objects.collections.List _resultdata = null;
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
int _c = 0;
mostCurrent._jsoncndadi.Initialize(_jsontxt);
_dataparser = mostCurrent._jsoncndadi.NextObject();
_resultdata = new anywheresoftware.b4a.objects.collections.List();
_resultdata.setObject((java.util.List)(_dataparser.Get("data")));
// Row c fills slot c of each array, so the data list must have at most three rows; with fewer rows
// the remaining slots keep their previous text.
for (_c = 0; _c <= _resultdata.getSize()-1; _c++) {
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata.setObject((java.util.Map)(_resultdata.Get(_c)));
_txtcodidd[_c] = BA.ObjectToString(_rowdata.Get("tca_cod_idd"));
_txtnumlic[_c] = BA.ObjectToString(_rowdata.Get("tca_num_lic"));
_txtlugemi[_c] = BA.ObjectToString(_rowdata.Get("tca_lug_emi"));
_txtcndadi[_c] = BA.ObjectToString(_rowdata.Get("tca_nom_cnd"));
_lblfecvtolic[_c] = BA.ObjectToString(_rowdata.Get("tca_fec_vto"));
 }
// The id labels are re-created as plain text holders each time a drivers reply arrives; _grabar
// reads their text as iCodIdd for each driver.
mostCurrent._txtcodidd1.Initialize(mostCurrent.activityBA,"txtCodIdd1");
mostCurrent._txtcodidd2.Initialize(mostCurrent.activityBA,"txtCodIdd2");
mostCurrent._txtcodidd3.Initialize(mostCurrent.activityBA,"txtCodIdd3");
mostCurrent._txtcodidd1.setText(BA.ObjectToCharSequence(_txtcodidd[0]));
mostCurrent._txtcodidd2.setText(BA.ObjectToCharSequence(_txtcodidd[1]));
mostCurrent._txtcodidd3.setText(BA.ObjectToCharSequence(_txtcodidd[2]));
mostCurrent._txtnumlic1.setText(BA.ObjectToCharSequence(_txtnumlic[0]));
mostCurrent._txtnumlic2.setText(BA.ObjectToCharSequence(_txtnumlic[1]));
mostCurrent._txtnumlic3.setText(BA.ObjectToCharSequence(_txtnumlic[2]));
mostCurrent._txtlugemi1.setText(BA.ObjectToCharSequence(_txtlugemi[0]));
mostCurrent._txtlugemi2.setText(BA.ObjectToCharSequence(_txtlugemi[1]));
mostCurrent._txtlugemi3.setText(BA.ObjectToCharSequence(_txtlugemi[2]));
mostCurrent._txtcndadi1.setText(BA.ObjectToCharSequence(_txtcndadi[0]));
mostCurrent._txtcndadi2.setText(BA.ObjectToCharSequence(_txtcndadi[1]));
mostCurrent._txtcndadi3.setText(BA.ObjectToCharSequence(_txtcndadi[2]));
mostCurrent._lblfecvtolic1.setText(BA.ObjectToCharSequence(_lblfecvtolic[0]));
mostCurrent._lblfecvtolic2.setText(BA.ObjectToCharSequence(_lblfecvtolic[1]));
mostCurrent._lblfecvtolic3.setText(BA.ObjectToCharSequence(_lblfecvtolic[2]));
// The reply comes back as "CsuFtoFrm", the one job name here with mixed case, and _jobdone matches
// it exactly.
mostCurrent._csuftofrm._initialize(processBA,"CsuFtoFrm",frm_ctr_veh.getObject());
mostCurrent._csuftofrm._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_act_rep/fnc_app_csu_fto_frm",new String[]{"iNumCtr",BA.NumberToString(_ctr_num),"iLtrRpz",_ltr_rpz});
return "";
}
/**
 * Fills the screen from the first row of the contract reply, selects the spinner entries, and then
 * asks for the additional drivers.
 */
public static String  _cargarcontrato(String _jsontxt) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dataparser = null;
anywheresoftware.b4a.objects.collections.List _resultdata = null;
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
mostCurrent._jsonctrrac.Initialize(_jsontxt);
_dataparser = mostCurrent._jsonctrrac.NextObject();
_resultdata = new anywheresoftware.b4a.objects.collections.List();
_resultdata.setObject((java.util.List)(_dataparser.Get("data")));
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
// Only row 0 is read; an empty data list makes Get fail and stops the loading chain.
_rowdata.setObject((java.util.Map)(_resultdata.Get(0)));
mostCurrent._lblnroctr.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_num_ctr")));
mostCurrent._lblltrrpz.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_ltr_rpz")));
mostCurrent._lblsucemi.setText(BA.ObjectToCharSequence(_rowdata.Get("tmp_suc_emi")));
mostCurrent._lblfecemi.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_fec_emi")));
mostCurrent._lblopeemi.setText(BA.ObjectToCharSequence(_rowdata.Get("tmp_ope_emi")));
mostCurrent._lblcodcnd.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_cod_cnd")));
mostCurrent._lblcodfac.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_cod_fac")));
mostCurrent._lblcodope.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_ope_emi")));
mostCurrent._lblnomcli.setText(BA.ObjectToCharSequence(_rowdata.Get("tmp_cli_cnd")));
mostCurrent._lblrutcli.setText(BA.ObjectToCharSequence(_rowdata.Get("tmc_rut_cli")));
mostCurrent._lbltelcli.setText(BA.ObjectToCharSequence(_rowdata.Get("tel_ctc_cli")));
mostCurrent._lblpatveh.setText(BA.ObjectToCharSequence(_rowdata.Get("tmv_pat_veh")));
mostCurrent._lblctgveh.setText(BA.ObjectToCharSequence(_rowdata.Get("tmc_des_ctg")));
mostCurrent._lblmarveh.setText(BA.ObjectToCharSequence(_rowdata.Get("tmm_des_mar")));
mostCurrent._lblmodveh.setText(BA.ObjectToCharSequence(_rowdata.Get("tmm_des_mdl")));
mostCurrent._lblfecsal.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_fec_sal_veh")));
mostCurrent._lblhradev.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_hra_dev")));
mostCurrent._lblfecdev.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_fec_dev")));
mostCurrent._txtobsdev.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_obs_dev")));
// The guarantee code is mapped to its description and the spinner selects the entry with that
// text, so _mapgarfac must already hold the guarantee list when the contract arrives.
mostCurrent._cmbgarfac.setSelectedIndex(mostCurrent._cmbgarfac.IndexOf(BA.ObjectToString(mostCurrent._mapgarfac.Get(_rowdata.Get("tmg_cod_gar")))));
mostCurrent._txtnumcid.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_num_gar")));
// A month or year of "0" means none is set, so the spinner keeps its default entry.
if ((_rowdata.Get("tcr_mes_vto")).equals("0") == false) { 
mostCurrent._cmbmesvto.setSelectedIndex(mostCurrent._cmbmesvto.IndexOf(BA.ObjectToString(mostCurrent._mapmesvto.Get(_rowdata.Get("tcr_mes_vto")))));
 };
if (((_rowdata.Get("tcr_ano_vto")).equals("0")) == anywheresoftware.b4a.keywords.Common.False) { 
// The year is matched as text against the spinner items, for example "2018" selects the entry
// added for that year.
mostCurrent._cmbanovto.setSelectedIndex(mostCurrent._cmbanovto.IndexOf(BA.ObjectToString(_rowdata.Get("tcr_ano_vto"))));
 };
mostCurrent._txtmongar.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_mto_gar")));
mostCurrent._txtcodgar.setText(BA.ObjectToCharSequence(_rowdata.Get("tcr_key_gar")));
// The drivers request uses the static key, not the text of the contract labels just filled.
mostCurrent._csucndadi._initialize(processBA,"csu_cnd_adi",frm_ctr_veh.getObject());
mostCurrent._csucndadi._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_mae_ctr/fnc_app_csu_cnd_adi",new String[]{"iNumCtr",BA.NumberToString(_ctr_num),"iLtrRpz",_ltr_rpz});
return "";
}
/**
 * Fills the year spinner with a placeholder and six years; the tag list holds the same values in
 * order, so a selected index maps to a year.
 */
public static String  _cgacmbanovto() throws Exception{
String _itmini = "";
int _i = 0;
_itmini = BA.NumberToString(2015);
mostCurrent._cmbanovto.Clear();
mostCurrent._mapanovto.Clear();
mostCurrent._cmbanovto.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._cmbanovto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// i = 0 adds "(---)"; i = 1 to 6 adds 2015 + i, so the items run from 2016 to 2021.
for (_i = 0; _i <= 6; _i++) {
if (_i==0) { 
mostCurrent._cmbanovto.Add("(---)");
mostCurrent._lstanovto.Add("(---)");
 }else {
mostCurrent._cmbanovto.Add(BA.NumberToString(Double.parseDouble(_itmini)+_i));
mostCurrent._lstanovto.Add(Double.parseDouble(_itmini)+_i);
 };
 }
// The tag holds the list object itself, which _grabar reads back by selected index.
mostCurrent._cmbanovto.setTag(mostCurrent._lstanovto.getObject());
return "";
}
/**
 * Fills the month spinner from the month reply and then requests the contract, so the contract is
 * fetched only after the month list is in place.
 */
public static String  _cgacmbfecvto(String _jsontxt) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _lis1 = null;
int _p = 0;
mostCurrent._cmbmesvto.Clear();
mostCurrent._mapmesvto.Clear();
mostCurrent._jsoncmbmes.Initialize(_jsontxt);
mostCurrent._cmbmesvto.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._cmbmesvto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_map1 = mostCurrent._jsoncmbmes.NextObject();
_lis1 = new anywheresoftware.b4a.objects.collections.List();
_lis1.setObject((java.util.List)(_map1.Get("data")));
for (_p = 0; _p <= _lis1.getSize()-1; _p++) {
// Index 0 is taken by the placeholder with code 0, so the first data row is not added; entries
// from row 1 on add their description, with the code in the list and the code-to-description pair
// in the map.
if (_p==0) { 
mostCurrent._cmbmesvto.Add("( SELECCIONE )");
mostCurrent._lstmesvto.Add(_p);
mostCurrent._mapmesvto.Put(_p,_map1.Get("( SELECCIONE )"));
 }else {
// _map1 is reused: it first held the whole reply and is now replaced by each row.
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.setObject((java.util.Map)(_lis1.Get(_p)));
mostCurrent._cmbmesvto.Add(BA.ObjectToString(_map1.Get("ttg_des_gnr")));
mostCurrent._lstmesvto.Add(_map1.Get("ttg_cod_idd"));
mostCurrent._mapmesvto.Put(_map1.Get("ttg_cod_idd"),_map1.Get("ttg_des_gnr"));
 };
 }
// The selected index of this spinner is looked up in this list by _grabar, so spinner items and
// list entries must stay in the same order.
mostCurrent._cmbmesvto.setTag(mostCurrent._lstmesvto.getObject());
// The contract request starts here, not in _prc_cga_cmb_frm, because selecting the saved month in
// _cargarcontrato needs this map.
_prc_csu_ctr_rac(_ctr_num,_ltr_rpz);
return "";
}
/**
 * Fills the guarantee spinner from every data row, keeping the code list and the
 * code-to-description map in the same order as the items.
 */
public static String  _cgacmbgar(String _jsontxt) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _lis1 = null;
int _p = 0;
mostCurrent._cmbgarfac.Clear();
mostCurrent._mapgarfac.Clear();
mostCurrent._jsoncmbgar.Initialize(_jsontxt);
mostCurrent._cmbgarfac.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._cmbgarfac.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_map1 = mostCurrent._jsoncmbgar.NextObject();
_lis1 = new anywheresoftware.b4a.objects.collections.List();
_lis1.setObject((java.util.List)(_map1.Get("data")));
for (_p = 0; _p <= _lis1.getSize()-1; _p++) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.setObject((java.util.Map)(_lis1.Get(_p)));
mostCurrent._cmbgarfac.Add(BA.ObjectToString(_map1.Get("tmg_des_gar")));
mostCurrent._lstgarfac.Add(_map1.Get("tmg_cod_gar"));
mostCurrent._mapgarfac.Put(_map1.Get("tmg_cod_gar"),_map1.Get("tmg_des_gar"));
 }
// _grabar reads the guarantee code from this list at the selected index.
mostCurrent._cmbgarfac.setTag(mostCurrent._lstgarfac.getObject());
return "";
}
/**
 * Reads the permission code from the reply and runs _grabar only for "0000"; otherwise it shows a
 * refusal and hides the progress dialog.
 */
public static String  _consultapermisoperfil(String _jsontxt) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dataparser = null;
anywheresoftware.b4a.objects.collections.List _resultdata = null;
int _c = 0;
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
String _cod_sal = "";
mostCurrent._jsonperprf.Initialize(_jsontxt);
_dataparser = mostCurrent._jsonperprf.NextObject();
_resultdata = new anywheresoftware.b4a.objects.collections.List();
_resultdata.setObject((java.util.List)(_dataparser.Get("data")));
_cod_sal = "";
// Only the last row's cod_sal counts; an empty list leaves it "" and the save is refused.
for (_c = 0; _c <= _resultdata.getSize()-1; _c++) {
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata.setObject((java.util.Map)(_resultdata.Get(_c)));
_cod_sal = BA.ObjectToString(_rowdata.Get("cod_sal"));
 }
if ((_cod_sal).equals("0000")) { 
_grabar();
 }else {
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("NO tine permiso para modifcicar contrato. Consulte al Administrador"),BA.ObjectToCharSequence(""));
// On the allowed path the progress dialog stays up until the GrbCntRac reply.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
/**
 * Reads the signature reply and sets _firmaentrega, then hides the progress dialog, which ends the
 * loading chain started in activity_create.
 */
public static String  _consultafirma(String _jsontxt) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dataparser = null;
anywheresoftware.b4a.objects.collections.List _resultdata = null;
int _c = 0;
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
mostCurrent._jsonftofrm.Initialize(_jsontxt);
_dataparser = mostCurrent._jsonftofrm.NextObject();
_resultdata = new anywheresoftware.b4a.objects.collections.List();
_resultdata.setObject((java.util.List)(_dataparser.Get("data")));
for (_c = 0; _c <= _resultdata.getSize()-1; _c++) {
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata.setObject((java.util.Map)(_resultdata.Get(_c)));
 }
// After the loop _c equals the row count. With at least one row the flag is read from the last
// row. With no rows _firmaentrega keeps its value.
if ((_c>0)) { 
if (((_rowdata.Get("app_flg_est")).equals("ENTREGA"))) { 
_firmaentrega = 1;
 }else {
_firmaentrega = 0;
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Starts the email flow as a resumable sub: it asks the user and, on Aceptar, opens frm_env_cor
 * with this contract's codes.
 */
public static void  _enviarcorreo() throws Exception{
ResumableSub_EnviarCorreo rsub = new ResumableSub_EnviarCorreo(null);
rsub.resume(processBA, null);
}
/**
 * State machine that lets the email flow wait for the dialog answer; state tells resume where to
 * carry on, and -1 ends it.
 */
public static class ResumableSub_EnviarCorreo extends BA.ResumableSub {
public ResumableSub_EnviarCorreo(bravoza.apps.frm_ctr_veh parent) {
this.parent = parent;
}
/**
 * Passed as null; every parent. access in resume reads static members, which Java resolves from
 * the type without a reference, so they must stay static.
 */
bravoza.apps.frm_ctr_veh parent;
int _resenvcor = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_resenvcor = 0;
// Aceptar is the positive button and Cancelar the negative; the empty middle text leaves out a
// third button.
B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("¿Desea enviar una copia de correo?"),BA.ObjectToCharSequence("Envío de correo"),"Aceptar","","Cancelar",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// The sub returns here and resume is called again with the dialog result in result[0], which is
// why state is set to 5 first.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_resenvcor = (Integer) result[0];
break;

case 1:
this.state = 4;
// Only the positive answer goes to state 3; any other answer ends the flow at state 4.
if ((_resenvcor==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The codes come from the holder labels filled by _cargarcontrato, and the contract key from the
// static fields, with flag "CONTRATO".
parent.mostCurrent._frm_env_cor._cod_fac = parent.mostCurrent._lblcodfac.getText();
parent.mostCurrent._frm_env_cor._cod_cnd = parent.mostCurrent._lblcodcnd.getText();
parent.mostCurrent._frm_env_cor._cod_ope = parent.mostCurrent._lblcodope.getText();
parent.mostCurrent._frm_env_cor._ctr_num = BA.NumberToString(parent._ctr_num);
parent.mostCurrent._frm_env_cor._ltr_rpz = parent._ltr_rpz;
parent.mostCurrent._frm_env_cor._flg_est = "CONTRATO";
parent.mostCurrent._frm_env_cor._frmnom = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"frm_env_cor");
break;

case 4:
this.state = -1;
break;
}
}
}
}
/**
 * Runs on each create, through the "globals" event, before activity_create; it makes fresh jobs,
 * parsers and wrappers and resets the driver arrays and _firmaentrega.
 */
public static String  _globals() throws Exception{
mostCurrent._csuctrrac = new bravoza.apps.httpjob();
mostCurrent._csucndadi = new bravoza.apps.httpjob();
mostCurrent._csucmbgar = new bravoza.apps.httpjob();
mostCurrent._csucmbmes = new bravoza.apps.httpjob();
mostCurrent._csuftofrm = new bravoza.apps.httpjob();
mostCurrent._csuperprf = new bravoza.apps.httpjob();
mostCurrent._grbcndadi1 = new bravoza.apps.httpjob();
mostCurrent._grbcndadi2 = new bravoza.apps.httpjob();
mostCurrent._grbcndadi3 = new bravoza.apps.httpjob();
mostCurrent._grbcntrac = new bravoza.apps.httpjob();
mostCurrent._jsonctrrac = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._jsoncndadi = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._jsoncmbgar = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._jsoncmbmes = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._jsonftofrm = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._jsonperprf = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._iclsctr = new bravoza.apps.cls_mnt_ctr();
mostCurrent._titulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._btngrbctr = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnenvctr = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblnroctr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblltrrpz = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblopeemi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcodcnd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcodfac = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcodope = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsucemi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfecemi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnomcli = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrutcli = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltelcli = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpatveh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblctgveh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmarveh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmodveh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfecsal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfecdev = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhradev = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtobsdev = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltitkilestsal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitdatveh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitctradi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitdatcli = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitgarcli = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtnumlic1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlugemi1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcndadi1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblfecvtolic1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtnumlic2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlugemi2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcndadi2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblfecvtolic2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtnumlic3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlugemi3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcndadi3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblfecvtolic3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cmbgarfac = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbmesvto = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbanovto = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._mapgarfac = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mapmesvto = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mapanovto = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._lstgarfac = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstmesvto = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstanovto = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._txtnumcid = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtmongar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcodgar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcodidd1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtcodidd2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtcodidd3 = new anywheresoftware.b4a.objects.LabelWrapper();
// Each driver array gets three slots filled with "", so the field rows show blank text before the
// drivers reply arrives.
_txtcodidd = new String[3];
java.util.Arrays.fill(_txtcodidd,"");
_txtnumlic = new String[3];
java.util.Arrays.fill(_txtnumlic,"");
_txtlugemi = new String[3];
java.util.Arrays.fill(_txtlugemi,"");
_txtcndadi = new String[3];
java.util.Arrays.fill(_txtcndadi,"");
_lblfecvtolic = new String[3];
java.util.Arrays.fill(_lblfecvtolic,"");
_firmaentrega = 0;
mostCurrent._txtnumcidxxx = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Builds the save data from the fields and spinners and sends four jobs: one per additional driver
 * row and one for the contract itself.
 */
public static String  _grabar() throws Exception{
anywheresoftware.b4a.objects.collections.List _lstgar = null;
anywheresoftware.b4a.objects.collections.List _lstmes = null;
anywheresoftware.b4a.objects.collections.List _lstano = null;
int _cmbgarfacitxt = 0;
int _cmbmesvtoitxt = 0;
String _cmbanovtoitxt = "";
long _ticksfecdev = 0L;
long _tickshradev = 0L;
String _fecdev = "";
String _calhradev = "";
_lstgar = new anywheresoftware.b4a.objects.collections.List();
_lstmes = new anywheresoftware.b4a.objects.collections.List();
_lstano = new anywheresoftware.b4a.objects.collections.List();
// The spinner tags hold the code lists from the loaders, so each code is taken at the same index
// as the selected item.
_lstgar.setObject((java.util.List)(mostCurrent._cmbgarfac.getTag()));
_lstmes.setObject((java.util.List)(mostCurrent._cmbmesvto.getTag()));
_lstano.setObject((java.util.List)(mostCurrent._cmbanovto.getTag()));
// For example a guarantee selected at index 2 sends the code stored at index 2 of _lstgarfac; a
// month left at index 0 sends 0.
_cmbgarfacitxt = (int)(BA.ObjectToNumber(_lstgar.Get(mostCurrent._cmbgarfac.getSelectedIndex())));
_cmbmesvtoitxt = (int)(BA.ObjectToNumber(_lstmes.Get(mostCurrent._cmbmesvto.getSelectedIndex())));
// The year placeholder or an empty selection sends "0", the same value _cargarcontrato treats as
// no year.
if ((mostCurrent._cmbanovto.getSelectedItem().equals("(---)") || mostCurrent._cmbanovto.getSelectedItem().equals(""))) { 
_cmbanovtoitxt = "0";
}else {
_cmbanovtoitxt = mostCurrent._cmbanovto.getSelectedItem();
};
// the return date is shown as dd-MM-yyyy and sent as yyyy-MM-dd HH:mm
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
// The date format is process-wide, and it stays set to "yyyy-MM-dd HH:mm" after this method; a
// label text that does not match dd-MM-yyyy makes parsing fail.
_ticksfecdev = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblfecdev.getText());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm");
_fecdev = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ticksfecdev);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
// The hour is parsed alone, so its date part is the parser's default, not the return date, and the
// sent value carries the hour in its last five characters.
_tickshradev = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblhradev.getText());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm");
_calhradev = anywheresoftware.b4a.keywords.Common.DateTime.Date(_tickshradev);
// The three driver jobs share one endpoint and differ only in the row they send; a success reply
// from them triggers nothing in _jobdone.
mostCurrent._grbcndadi1._initialize(processBA,"GrbCndAdi1",frm_ctr_veh.getObject());
mostCurrent._grbcndadi1._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_mae_ctr/fnc_app_grb_cnd_adi",new String[]{"iCodIdd",mostCurrent._txtcodidd1.getText(),"iNumCtr",mostCurrent._lblnroctr.getText(),"iLtrRpz",mostCurrent._lblltrrpz.getText(),"iNumLic",mostCurrent._txtnumlic1.getText(),"iNomCnd",mostCurrent._txtcndadi1.getText(),"iLugEmi",mostCurrent._txtlugemi1.getText(),"iFecVto",mostCurrent._lblfecvtolic1.getText()});
mostCurrent._grbcndadi2._initialize(processBA,"GrbCndAdi2",frm_ctr_veh.getObject());
mostCurrent._grbcndadi2._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_mae_ctr/fnc_app_grb_cnd_adi",new String[]{"iCodIdd",mostCurrent._txtcodidd2.getText(),"iNumCtr",mostCurrent._lblnroctr.getText(),"iLtrRpz",mostCurrent._lblltrrpz.getText(),"iNumLic",mostCurrent._txtnumlic2.getText(),"iNomCnd",mostCurrent._txtcndadi2.getText(),"iLugEmi",mostCurrent._txtlugemi2.getText(),"iFecVto",mostCurrent._lblfecvtolic2.getText()});
mostCurrent._grbcndadi3._initialize(processBA,"GrbCndAdi3",frm_ctr_veh.getObject());
mostCurrent._grbcndadi3._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_mae_ctr/fnc_app_grb_cnd_adi",new String[]{"iCodIdd",mostCurrent._txtcodidd3.getText(),"iNumCtr",mostCurrent._lblnroctr.getText(),"iLtrRpz",mostCurrent._lblltrrpz.getText(),"iNumLic",mostCurrent._txtnumlic3.getText(),"iNomCnd",mostCurrent._txtcndadi3.getText(),"iLugEmi",mostCurrent._txtlugemi3.getText(),"iFecVto",mostCurrent._lblfecvtolic3.getText()});
mostCurrent._grbcntrac._initialize(processBA,"GrbCntRac",frm_ctr_veh.getObject());
// Month is sent from its code list while year is sent as the item text.
mostCurrent._grbcntrac._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_mae_ctr/fnc_app_grb_ctr_rac",new String[]{"iNumCtr",mostCurrent._lblnroctr.getText(),"iLtrRpz",mostCurrent._lblltrrpz.getText(),"iFecDev",_fecdev,"iHraDev",_calhradev,"iCodGar",BA.NumberToString(_cmbgarfacitxt),"iNumGar",mostCurrent._txtnumcid.getText(),"iMesVto",BA.NumberToString(_cmbmesvtoitxt),"iAnoVto",_cmbanovtoitxt,"iMtoGar",mostCurrent._txtmongar.getText(),"iKeyGar",mostCurrent._txtcodgar.getText()});
return "";
}
/**
 * Receives every HTTP reply. A success is sent to its handler by job name; a failure hides the
 * progress dialog and shows a connection error. Every job is released at the end.
 */
public static String  _jobdone(bravoza.apps.httpjob _job) throws Exception{
if (_job._success ==anywheresoftware.b4a.keywords.Common.True) { 
// The index follows the order of the names, so csu_cnd_adi is 0 and csu_per_prf is 5; names must
// match the ones given to _initialize exactly, case included.
switch (BA.switchObjectToInt(_job._jobname ,"csu_cnd_adi","csu_cmb_gar","csu_cmb_mes","csu_ctr_rac","CsuFtoFrm","csu_per_prf")) {
case 0: {
_cargarconductoradicional(_job._getstring ());
 break; }
case 1: {
_cgacmbgar(_job._getstring ());
 break; }
case 2: {
_cgacmbfecvto(_job._getstring ());
 break; }
case 3: {
_cargarcontrato(_job._getstring ());
 break; }
case 4: {
_consultafirma(_job._getstring ());
 break; }
case 5: {
_consultapermisoperfil(_job._getstring ());
 break; }
}
;
 };
// A second check for GrbCntRac ends a save: it hides the progress dialog and confirms the save,
// whatever the driver jobs returned.
if (_job._success ==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname ,"GrbCntRac")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Contrato guardado con exito"),BA.ObjectToCharSequence(mostCurrent._ser_log_usr._mensajeglobal));
 break; }
}
;
 }else {
// Any failed job lands here, including read jobs, so a failure anywhere in the loading chain hides
// the dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Error de conexion"),BA.ObjectToCharSequence(mostCurrent._ser_log_usr._mensajeglobal));
 };
// Release runs for both success and failure, after the handler has read the reply text.
_job._release ();
return "";
}
/**
 * Shows a date dialog starting at today and, on the "Ok" result, writes the date as dd-MM-yyyy for
 * _grabar to parse.
 */
public static String  _lblfecdev_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = null;
String _res = "";
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_d.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
_d.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_res = BA.NumberToString(_d.Show("Seleccione Fecha","Fecha","Cancelar","Ok","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// "Ok" sits on the cancel button
if ((_res).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL))) { 
// Day and month are padded to two digits; for example day 5 and month 3 give "05-03-" followed by
// the year, and day 12 with month 3 gives "12-03-".
if ((_d.getDayOfMonth()<10) && (_d.getMonth()<10)) { 
mostCurrent._lblfecdev.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_d.getDayOfMonth())+"-0"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else if((_d.getDayOfMonth()<10)) { 
mostCurrent._lblfecdev.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_d.getDayOfMonth())+"-"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else if((_d.getMonth()<10)) { 
mostCurrent._lblfecdev.setText(BA.ObjectToCharSequence(BA.NumberToString(_d.getDayOfMonth())+"-0"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else {
mostCurrent._lblfecdev.setText(BA.ObjectToCharSequence(BA.NumberToString(_d.getDayOfMonth())+"-"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 };
 };
return "";
}
/**
 * Same dialog and padding as _lblfecdev_click, writing the licence expiry date of the first
 * additional driver.
 */
public static String  _lblfecvtolic1_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = null;
String _res = "";
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_d.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
_d.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_res = BA.NumberToString(_d.Show("Seleccione Fecha","Fecha","Cancelar","Ok","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
if ((_res).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL))) { 
if ((_d.getDayOfMonth()<10) && (_d.getMonth()<10)) { 
mostCurrent._lblfecvtolic1.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_d.getDayOfMonth())+"-0"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else if((_d.getDayOfMonth()<10)) { 
mostCurrent._lblfecvtolic1.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_d.getDayOfMonth())+"-"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else if((_d.getMonth()<10)) { 
mostCurrent._lblfecvtolic1.setText(BA.ObjectToCharSequence(BA.NumberToString(_d.getDayOfMonth())+"-0"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else {
mostCurrent._lblfecvtolic1.setText(BA.ObjectToCharSequence(BA.NumberToString(_d.getDayOfMonth())+"-"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 };
 };
return "";
}
/**
 * Same dialog and padding, for the second additional driver's licence expiry date.
 */
public static String  _lblfecvtolic2_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = null;
String _res = "";
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_d.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
_d.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_res = BA.NumberToString(_d.Show("Seleccione Fecha","Fecha","Cancelar","Ok","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
if ((_res).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL))) { 
if ((_d.getDayOfMonth()<10) && (_d.getMonth()<10)) { 
mostCurrent._lblfecvtolic2.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_d.getDayOfMonth())+"-0"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else if((_d.getDayOfMonth()<10)) { 
mostCurrent._lblfecvtolic2.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_d.getDayOfMonth())+"-"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else if((_d.getMonth()<10)) { 
mostCurrent._lblfecvtolic2.setText(BA.ObjectToCharSequence(BA.NumberToString(_d.getDayOfMonth())+"-0"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else {
mostCurrent._lblfecvtolic2.setText(BA.ObjectToCharSequence(BA.NumberToString(_d.getDayOfMonth())+"-"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 };
 };
return "";
}
/**
 * Same dialog and padding, for the third additional driver's licence expiry date.
 */
public static String  _lblfecvtolic3_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = null;
String _res = "";
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_d.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
_d.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_res = BA.NumberToString(_d.Show("Seleccione Fecha","Fecha","Cancelar","Ok","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
if ((_res).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL))) { 
if ((_d.getDayOfMonth()<10) && (_d.getMonth()<10)) { 
mostCurrent._lblfecvtolic3.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_d.getDayOfMonth())+"-0"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else if((_d.getDayOfMonth()<10)) { 
mostCurrent._lblfecvtolic3.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_d.getDayOfMonth())+"-"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else if((_d.getMonth()<10)) { 
mostCurrent._lblfecvtolic3.setText(BA.ObjectToCharSequence(BA.NumberToString(_d.getDayOfMonth())+"-0"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 }else {
mostCurrent._lblfecvtolic3.setText(BA.ObjectToCharSequence(BA.NumberToString(_d.getDayOfMonth())+"-"+BA.NumberToString(_d.getMonth())+"-"+BA.NumberToString(_d.getYear())));
 };
 };
return "";
}
/**
 * Shows a 24-hour time dialog starting at the current time and writes the chosen time as HH:mm for
 * _grabar.
 */
public static String  _lblhradev_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog _t = null;
_t = new anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog();
_t.setHour(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_t.setMinute(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_t.setIs24Hours(anywheresoftware.b4a.keywords.Common.True);
// The dialog has only the Listo button, so the result is not checked and the chosen time is always
// written.
_t.Show("","Seleccione hora","Listo","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Both parts are padded to two digits; for example hour 9 and minute 5 give "09:05", and hour 14
// with minute 7 gives "14:07".
if (((_t.getMinute()<10) && (_t.getHour()<10))) { 
mostCurrent._lblhradev.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_t.getHour())+":0"+BA.NumberToString(_t.getMinute())));
 }else if((_t.getMinute()<10)) { 
mostCurrent._lblhradev.setText(BA.ObjectToCharSequence(BA.NumberToString(_t.getHour())+":0"+BA.NumberToString(_t.getMinute())));
 }else if((_t.getHour()<10)) { 
mostCurrent._lblhradev.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_t.getHour())+":"+BA.NumberToString(_t.getMinute())));
 }else {
mostCurrent._lblhradev.setText(BA.ObjectToCharSequence(BA.NumberToString(_t.getHour())+":"+BA.NumberToString(_t.getMinute())));
 };
return "";
}
/**
 * Has no body; the email flow gets the dialog answer through WaitFor, not from this method.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Fills the year spinner locally and starts the two list requests; the month reply then starts the
 * contract request.
 */
public static String  _prc_cga_cmb_frm() throws Exception{
_cgacmbanovto();
mostCurrent._csucmbgar._initialize(processBA,"csu_cmb_gar",frm_ctr_veh.getObject());
// Code 0 and an empty description are sent as the query for the guarantee list.
mostCurrent._csucmbgar._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_cga_cmb/fnc_app_cmb_mnt_gar",new String[]{"iCodGar",BA.NumberToString(0),"iDesGar",""});
mostCurrent._csucmbmes._initialize(processBA,"csu_cmb_mes",frm_ctr_veh.getObject());
// Asks for the "reg_mes" group, whose reply fills the month spinner.
mostCurrent._csucmbmes._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_cga_cmb/fnc_app_cmb_mnt_mes",new String[]{"iCodGrp","reg_mes"});
return "";
}
/**
 * Shows a progress dialog that cannot be cancelled, then styles the screen and starts the list
 * requests; the order matters because _prc_hea_foo_pag_ctr initializes the maps and lists the
 * loaders fill.
 */
public static String  _prc_cga_ini_frm() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Cargando los datos, espere."),anywheresoftware.b4a.keywords.Common.False);
_prc_hea_foo_pag_ctr();
_prc_col_lbl_txt_ctr();
_prc_col_cja_txt_ctr();
_prc_cga_cmb_frm();
return "";
}
/**
 * Gives the editable fields and picker labels the same fixed RGB fill and white text, centring the
 * licence number, date and hour fields.
 */
public static String  _prc_col_cja_txt_ctr() throws Exception{
mostCurrent._txtnumlic1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtnumlic1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtnumlic1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txtlugemi1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtlugemi1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtcndadi1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtcndadi1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecvtolic1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblfecvtolic1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecvtolic1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txtnumlic2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtnumlic2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtnumlic2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txtlugemi2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtlugemi2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtcndadi2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtcndadi2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecvtolic2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblfecvtolic2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecvtolic2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txtnumlic3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtnumlic3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtnumlic3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txtlugemi3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtlugemi3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtcndadi3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtcndadi3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecvtolic3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblfecvtolic3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecvtolic3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblfecdev.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblfecdev.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecdev.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblhradev.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblhradev.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblhradev.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txtobsdev.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtobsdev.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtnumcid.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtnumcid.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtnumcidxxx.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtnumcidxxx.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtmongar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtmongar.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtcodgar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._txtcodgar.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Gives the read-only contract labels the fixed RGB fill with white text, and the section titles
 * black with white text.
 */
public static String  _prc_col_lbl_txt_ctr() throws Exception{
mostCurrent._lblnroctr.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblnroctr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblltrrpz.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblltrrpz.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblopeemi.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblopeemi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblsucemi.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblsucemi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecemi.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblfecemi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblnomcli.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblnomcli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblrutcli.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblrutcli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltelcli.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lbltelcli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblpatveh.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblpatveh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblctgveh.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblctgveh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblmarveh.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblmarveh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblmodveh.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblmodveh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfecsal.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(2,48,93));
mostCurrent._lblfecsal.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitkilestsal.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitkilestsal.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitdatveh.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitdatveh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitctradi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitctradi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitdatcli.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitdatcli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitgarcli.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitgarcli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * The parameters hide the static fields of the same names; the query also sends the user's zone
 * code.
 */
public static String  _prc_csu_ctr_rac(long _ctr_num,String _ltr_rpz) throws Exception{
mostCurrent._csuctrrac._initialize(processBA,"csu_ctr_rac",frm_ctr_veh.getObject());
mostCurrent._csuctrrac._download2(mostCurrent._main._sitio +"/app/core/index.php/cls_app_mae_ctr/fnc_app_csu_ctr_rac",new String[]{"iNumCtr",BA.NumberToString(_ctr_num),"iLtrRpz",_ltr_rpz,"iCodZna",mostCurrent._ser_log_usr._codigozonausuario});
return "";
}
/**
 * Initializes the maps and lists used as spinner data, adds the three tabs, colours the tab strip,
 * and adds a title label along the bottom of the screen.
 */
public static String  _prc_hea_foo_pag_ctr() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// These must be initialized before any list reply arrives, because the spinner loaders only clear
// and fill them.
mostCurrent._mapgarfac.Initialize();
mostCurrent._mapmesvto.Initialize();
mostCurrent._mapanovto.Initialize();
mostCurrent._lstgarfac.Initialize();
mostCurrent._lstmesvto.Initialize();
mostCurrent._lstanovto.Initialize();
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"Cliente/Conductor Adicional","tab_ctr_uno");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"Vehículo/Salida","tab_ctr_dos");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"Garantía","tab_ctr_tres");
// The tab widget is reached through JavaObject, which calls getTabWidget and setBackgroundColor on
// the native TabHost.
_jo = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._tabhost1.getObject());
_jo = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getTabWidget",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_jo.RunMethod("setBackgroundColor",new Object[]{anywheresoftware.b4a.keywords.Common.Colors.LightGray});
mostCurrent._titulo.Initialize(mostCurrent.activityBA,"titulo");
// The title starts at 95% of the height, spans the full width and is 5.5% of the height tall.
mostCurrent._activity.AddView(mostCurrent._titulo.getObject(),0,anywheresoftware.b4a.keywords.Common.PerYToCurrent(95,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(5.5f,mostCurrent.activityBA));
mostCurrent._titulo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(51,101,150));
return "";
}
/**
 * Resets the contract key; it runs with the process globals, so the key must be set after that and
 * before the screen loads.
 */
public static String  _process_globals() throws Exception{
_ctr_num = 0L;
_ltr_rpz = "";
return "";
}
}
