/*
 * Shows a scrollable five-column table of records fetched over HTTP. The user can pick a row and
 * open a follow-up screen for it, and the class also carries the Android activity lifecycle for
 * this screen. The lifecycle methods at the top create a process-wide BA context and wait until
 * the root layout has a size. They then raise the globals, activity_create and activity_resume
 * events, which the underscore-prefixed static methods below handle. Those methods share state
 * through the static mostCurrent instance and static layout settings. _activity_resume, the search
 * button and the refresh menu each rebuild the scroll view and send the same request, _jobdone
 * parses the reply, and _cargardatos fills rows through _setheader and _addrow. _cell_click copies
 * the clicked row's tag onto the action buttons, and _btnabract_click and _btnabrctr_click later
 * parse that tag.
 */
package bravoza.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jalsalin.compact.actionbar.customcompactactionbar;
import jalsalin.compact.actionbar.patches;

/**
 * Static fields are shared by every instance, so the static event handlers reach the live screen
 * through mostCurrent. processBA outlives individual instances, while activityBA belongs to one
 * instance only.
 */
public class frm_ini_trs extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Most static
	 * handlers below dereference it, so they depend on an instance being current when they run.
	 */
	public static frm_ini_trs mostCurrent;
	/**
	 * Guards WaitForLayout so the post-layout setup runs once per onCreate, which resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists. Null means the lookup has not happened
     * yet; it is done lazily on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * runtime paused.
     */
    public static boolean dontPause;
    public Common __c = null;
    public httpjob _h = null;
public JSONParser _json = null;
public PanelWrapper _container = null;
public PanelWrapper _pnltitico = null;
public PanelWrapper _pnlactctr = null;
public PanelWrapper _pnlbsqctr = null;
public LabelWrapper _titulo = null;
public ButtonWrapper _btnbsqctr = null;
public ButtonWrapper _btnabract = null;
public ButtonWrapper _btnabrctr = null;
public ButtonWrapper _btnabrtrs = null;
/**
 * _col2 to _col5 are background colors and _lblang/_lblangle are corner radii for the
 * ColorDrawables. They are assigned in _globals and applied at the start of _activity_create.
 */
public static int _col2 = 0;
public static int _col3 = 0;
public static int _col4 = 0;
public static int _col5 = 0;
public static int _lblang = 0;
public static int _lblangle = 0;
public ColorDrawable _brdfrm = null;
public ColorDrawable _bdrcjatxtctr = null;
public ColorDrawable _bdrcjatxtact = null;
public ColorDrawable _bdrcjatxttrs = null;
public ScrollViewWrapper _sv = null;
public PanelWrapper _header = null;
public PanelWrapper _table = null;
/**
 * Table geometry: _columnwidth is the scroll view width divided by _numberofcolumns, and each row
 * advances by _rowheight.
 */
public static int _numberofcolumns = 0;
public static int _rowheight = 0;
public static int _columnwidth = 0;
public static int _headercolor = 0;
public static int _tablecolor = 0;
public static int _fontcolor = 0;
public static int _headerfontcolor = 0;
public static float _fontsize = 0f;
public static int _alignment = 0;
/**
 * Index of the highlighted row, or -1 when the current table has none; _selectrow reads it to
 * clear the old highlight.
 */
public static int _selectedrow = 0;
public static int _selectedrowcolor = 0;
public LabelWrapper _valor = null;
public EditTextWrapper _txtnumctr = null;
public LabelWrapper _lblnumctr = null;
public LabelWrapper _lblsucursal = null;
public customcompactactionbar _actionbar = null;
public patches _patches = null;
public main _main = null;
public frm_cap_fir _frm_cap_fir = null;
public frm_ctp_fto _frm_ctp_fto = null;
public frm_ctr_lop _frm_ctr_lop = null;
public frm_ctr_veh _frm_ctr_veh = null;
public frm_env_cor _frm_env_cor = null;
public frm_ini_ord _frm_ini_ord = null;
public frm_ini_pro _frm_ini_pro = null;
public frm_rec_act _frm_rec_act = null;
public frm_rec_act_ord _frm_rec_act_ord = null;
public frm_rec_act_trs _frm_rec_act_trs = null;
public frm_rec_ctr_lop _frm_rec_ctr_lop = null;
public frm_vis_frm _frm_vis_frm = null;
public frm_vis_fto _frm_vis_fto = null;
public frm_vis_fto_ver _frm_vis_fto_ver = null;
public ser_log_usr _ser_log_usr = null;
public signaturecapture _signaturecapture = null;
public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds the process-wide BA and loads its event subs;
        // later instances instead finish any lingering paused instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "bravoza.apps", "bravoza.apps.frm_ini_trs");
            processBA.loadHtSubs(this.getClass());
            // Display density is stored so BALayout can scale dip-based sizes.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (frm_ini_trs).");
                previous.finish();
            }
        }
        // The runtime stays paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView, otherwise Android rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Cleared so no stale activity context is used until afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the layout poll is scheduled here after 5 ms; the
        // same runnable is also handed to startFromActivity.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then copies its measured size
     * into its layout params and runs afterFirstLayout once. It stops quietly if no instance is
     * current or setup already ran.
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

    /**
     * Builds the per-instance BA and ActivityWrapper, then raises globals, activity_create and
     * activity_resume in that order, and finally asks for the options menu to be rebuilt. The
     * order matters because _globals creates the wrappers that _activity_create initializes.
     */
    private void afterFirstLayout() {
        // An instance that was replaced before its layout finished does nothing here.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "bravoza.apps", "bravoza.apps.frm_ini_trs");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity context.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode only: announces the instance to the shell runtime before the normal setup.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "bravoza.apps.frm_ini_trs", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main class through reflection, then this screen's own
        // globals are created.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (frm_ini_trs) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If mostCurrent changed while activity_create ran, resume is skipped for this instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frm_ini_trs) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection because it exists only from API level
        // 11; any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items collected here become real MenuItems in onCreateOptionsMenu; the list is created on
     * first use.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the home button only when an activity_actionbarhomeclick handler exists.
            // Reflection keeps this from failing on levels without ActionBar, and any exception is
            // only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // 1 is the value of MenuItem.SHOW_AS_ACTION_IF_ROOM and is applied only to
                        // items flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises "<event name>_click" with the event name lowercased and the item
            // title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection; other
        // items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists, and it carries the new focus state.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Bridges a native menu click to the runtime event named at construction and always reports
     * the click as consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return frm_ini_trs.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order: hooks first, then the activity_keypress handler, then the default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 the back key is posted to the handler and reported handled at once, so
            // the event handler runs after onKeyDown returns. Its result can still finish the
            // activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                return true;
            } else {
                boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
                if (handled)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raises activity_keypress for one key code. A null or true result counts as handled, false on
     * the back key finishes the activity, and any other false result falls through to the default
     * handling.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as for key down: a null or true result consumes the key-up.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Returns early before afterFirstLayout (no _activity yet) or when another instance is already
     * current, so only the live instance reports pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before activity_pause runs.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frm_ini_trs) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frm_ini_trs) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the instance stays current and the runtime stays unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // Only instances that passed afterFirstLayout post a resume here; the very first resume is
        // raised by afterFirstLayout itself.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * A posted resume that fires only if its activity is still mostCurrent when the handler runs,
     * so a pause or replacement in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            frm_ini_trs current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frm_ini_trs) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the runtime first; the hook then receives only the request and result
        // codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission, with true when the grant result is
        // 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    /**
     * Invokes initializeProcessGlobals on the package's main class by reflection. Any failure,
     * including a missing class or method, becomes a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Builds the fixed screen in vertical bands of screen height: the search panel at 9.2% (6% high),
 * the table scroll view from 19% (58.5% high), the action panel at 78% (16% high), and two labels
 * at 95%. No data is loaded here; the first request comes from _activity_resume, which
 * afterFirstLayout raises right after this method.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The ColorDrawables get their colors and corner radii first because the panels and buttons below
// use them as backgrounds.
mostCurrent._bdrcjatxtctr.Initialize(_col3,_lblang);
mostCurrent._bdrcjatxtact.Initialize(_col4,_lblang);
mostCurrent._bdrcjatxttrs.Initialize(_col5,_lblang);
mostCurrent._brdfrm.Initialize(_col2,_lblangle);
mostCurrent._container.Initialize(mostCurrent.activityBA,"container");
mostCurrent._activity.AddView(mostCurrent._container.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._container.setColor(Colors.White);
// _titulo and _lblsucursal are both placed in the bottom band at 95%. _callmenu later
// re-initializes _titulo for the top bar.
mostCurrent._titulo.Initialize(mostCurrent.activityBA,"titulo");
mostCurrent._container.AddView(mostCurrent._titulo.getObject(),0,Common.PerYToCurrent(95,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(5.5f,mostCurrent.activityBA));
mostCurrent._titulo.setColor(Colors.RGB(51,101,150));
// The scroll view's inner panel becomes _table, which holds every cell label.
mostCurrent._sv.Initialize(mostCurrent.activityBA,0);
mostCurrent._table = mostCurrent._sv.getPanel();
mostCurrent._table.setColor(_tablecolor);
mostCurrent._container.AddView(mostCurrent._sv.getObject(),Common.PerXToCurrent(0,mostCurrent.activityBA),Common.PerYToCurrent(19,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(58.5f,mostCurrent.activityBA));
// Example: a 1000-pixel scroll view gives _columnwidth 200. This has to run before _setheader and
// _addrow, which place cells from it.
_columnwidth = (int) ((mostCurrent._sv.getWidth()/(double)_numberofcolumns));
// no row selected
_selectedrow = -1;
// The Contrato and Ir a Contratos buttons end up hidden, leaving only Acta, which spans 90% of the
// panel width.
mostCurrent._btnabrctr.Initialize(mostCurrent.activityBA,"btnAbrCtr");
mostCurrent._btnabrctr.setVisible(false);
mostCurrent._btnabract.Initialize(mostCurrent.activityBA,"btnAbrAct");
mostCurrent._btnabrtrs.Initialize(mostCurrent.activityBA,"btnAbrTrs");
mostCurrent._pnlbsqctr.Initialize(mostCurrent.activityBA,"pnlBsqCtr");
mostCurrent._container.AddView(mostCurrent._pnlbsqctr.getObject(),Common.PerXToCurrent(2,mostCurrent.activityBA),Common.PerYToCurrent(9.2f,mostCurrent.activityBA),Common.PerXToCurrent(96,mostCurrent.activityBA),Common.PerYToCurrent(6,mostCurrent.activityBA));
mostCurrent._pnlbsqctr.setColor(Colors.RGB(204,204,204));
mostCurrent._lblnumctr.Initialize(mostCurrent.activityBA,"LblNumCtr");
mostCurrent._pnlbsqctr.AddView(mostCurrent._lblnumctr.getObject(),Common.PerXToCurrent(5,mostCurrent.activityBA),Common.PerYToCurrent(2,mostCurrent.activityBA),Common.PerXToCurrent(18,mostCurrent.activityBA),Common.PerYToCurrent(3,mostCurrent.activityBA));
mostCurrent._lblnumctr.setTextColor(Colors.Black);
mostCurrent._lblnumctr.setText(BA.ObjectToCharSequence("N° trs :"));
mostCurrent._txtnumctr.Initialize(mostCurrent.activityBA,"txtNumCtr");
mostCurrent._pnlbsqctr.AddView(mostCurrent._txtnumctr.getObject(),Common.PerXToCurrent(24,mostCurrent.activityBA),Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerXToCurrent(35,mostCurrent.activityBA),Common.PerYToCurrent(4,mostCurrent.activityBA));
mostCurrent._txtnumctr.setTextColor(Colors.White);
mostCurrent._txtnumctr.setColor(Colors.Black);
mostCurrent._txtnumctr.setGravity(Gravity.CENTER);
// The numeric input type matches _btnbsqctr_click, which parses this text as a number.
mostCurrent._txtnumctr.setInputType(mostCurrent._txtnumctr.INPUT_TYPE_NUMBERS);
mostCurrent._txtnumctr.setPadding(new int[]{0,0,0,0});
mostCurrent._txtnumctr.RequestFocus();
mostCurrent._btnbsqctr.Initialize(mostCurrent.activityBA,"btnBsqCtr");
mostCurrent._pnlbsqctr.AddView(mostCurrent._btnbsqctr.getObject(),Common.PerXToCurrent(60,mostCurrent.activityBA),Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerXToCurrent(8,mostCurrent.activityBA),Common.PerYToCurrent(4,mostCurrent.activityBA));
mostCurrent._btnbsqctr.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"ic_search.png").getObject());
mostCurrent._pnlactctr.Initialize(mostCurrent.activityBA,"pnlActCtr");
mostCurrent._container.AddView(mostCurrent._pnlactctr.getObject(),Common.PerXToCurrent(2,mostCurrent.activityBA),Common.PerYToCurrent(78,mostCurrent.activityBA),Common.PerXToCurrent(96,mostCurrent.activityBA),Common.PerYToCurrent(16,mostCurrent.activityBA));
mostCurrent._pnlactctr.setColor(Colors.RGB(204,204,204));
mostCurrent._pnlactctr.setBackground(mostCurrent._brdfrm.getObject());
mostCurrent._pnlactctr.AddView(mostCurrent._btnabrctr.getObject(),Common.PerXToCurrent(3,mostCurrent.activityBA),Common.PerYToCurrent(3,mostCurrent.activityBA),Common.PerXToCurrent(26,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
mostCurrent._btnabrctr.setTextColor(Colors.White);
mostCurrent._btnabrctr.setText(BA.ObjectToCharSequence("Contrato"));
mostCurrent._btnabrctr.setBackground(mostCurrent._bdrcjatxtctr.getObject());
mostCurrent._btnabrctr.setVisible(false);
mostCurrent._pnlactctr.AddView(mostCurrent._btnabract.getObject(),Common.PerXToCurrent(3,mostCurrent.activityBA),Common.PerYToCurrent(3,mostCurrent.activityBA),Common.PerXToCurrent(90,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
mostCurrent._btnabract.setText(BA.ObjectToCharSequence("Acta"));
mostCurrent._btnabract.setBackground(mostCurrent._bdrcjatxtact.getObject());
mostCurrent._pnlactctr.AddView(mostCurrent._btnabrtrs.getObject(),Common.PerXToCurrent(67,mostCurrent.activityBA),Common.PerYToCurrent(3,mostCurrent.activityBA),Common.PerXToCurrent(26,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
mostCurrent._btnabrtrs.setText(BA.ObjectToCharSequence("Ir a Contratos"));
mostCurrent._btnabrtrs.setBackground(mostCurrent._bdrcjatxttrs.getObject());
mostCurrent._btnabrtrs.setVisible(false);
mostCurrent._lblsucursal.Initialize(mostCurrent.activityBA,"lblSucursal");
mostCurrent._container.AddView(mostCurrent._lblsucursal.getObject(),0,Common.PerYToCurrent(95,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(5.5f,mostCurrent.activityBA));
// Shows operator, branch and zone names from static fields of ser_log_usr on two lines.
mostCurrent._lblsucursal.setText(BA.ObjectToCharSequence("OPERADOR : "+ser_log_usr._nombreloginusuario+"\n SUCURSAL : "+ser_log_usr._nombresucursalusuario+" / ZONA : "+ser_log_usr._nombrezonausuario));
mostCurrent._lblsucursal.setGravity(Gravity.CENTER);
mostCurrent._lblsucursal.setTextColor(Colors.White);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, including the first. It discards the old table and selection, clears the
 * button tags and the search text, then shows a non-cancelable progress dialog and requests the
 * list. The dialog stays up until _cargardatos or the failure branch of _jobdone hides it.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._btnabract.setTag(Common.Null);
mostCurrent._btnabrctr.setTag(Common.Null);
mostCurrent._btnabrtrs.setTag(Common.Null);
// Removing and recreating the scroll view drops every row label; the new one comes with a fresh
// empty _table.
mostCurrent._sv.RemoveView();
mostCurrent._txtnumctr.setText(BA.ObjectToCharSequence(""));
mostCurrent._sv.Initialize(mostCurrent.activityBA,0);
mostCurrent._table = mostCurrent._sv.getPanel();
mostCurrent._table.setColor(_tablecolor);
mostCurrent._container.AddView(mostCurrent._sv.getObject(),Common.PerXToCurrent(0,mostCurrent.activityBA),Common.PerYToCurrent(19,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(58.5f,mostCurrent.activityBA));
_columnwidth = (int) ((mostCurrent._sv.getWidth()/(double)_numberofcolumns));
// no row selected
_selectedrow = -1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando lista de traslados."),false);
mostCurrent._h._initialize(processBA,"json1",frm_ini_trs.getObject());
// Parameters are name/value pairs: iNumTrs is 0 here and iCodZna is the user's zone code. The URL
// is built on main._sitio.
mostCurrent._h._download2(main._sitio+"/app/core/index.php/cls_app_trs_veh/fnc_app_csu_trs_veh_ini",new String[]{"iNumTrs",BA.NumberToString(0),"iCodZna",ser_log_usr._codigozonausuario});
return "";
}
/**
 * Appends one row of labels to the bottom of _table. An array whose length is not _numberofcolumns
 * is logged and ignored, so nothing is added.
 */
public static String  _addrow(String[] _values) throws Exception{
if (_values.length!=_numberofcolumns) { 
Common.LogImpl("012713987","Número incorrecto de valores.",0);
return "";
}
// Example: with 10 labels already in _table, _numberofrows gives 2, so this row's cells get y = 2
// * _rowheight.
int _rownumber = _numberofrows();
for (int _i = 0; _i <= _numberofcolumns-1; _i++) {
LabelWrapper _cell = new LabelWrapper();
_cell.Initialize(mostCurrent.activityBA,"cell");
_cell.setText(BA.ObjectToCharSequence(_values[_i]));
_cell.setGravity(_alignment);
_cell.setTextSize(_fontsize);
_cell.setTextColor(_fontcolor);
// tag format: "<first value> <row number> <second value>"
_cell.setTag(_values[0]+" "+BA.NumberToString(_rownumber)+" "+_values[1]);
// With _columnwidth 200 the x positions are 0, 140, 300, 500 and 640, and the widths are 140, 160,
// 205, 150 and 360, so the last cell ends at 1000. Each cell is 10 pixels taller than _rowheight.
// _setheader uses the same offsets.
switch (_i) {
case 0: {
mostCurrent._table.AddView(_cell.getObject(),_i*_columnwidth,_rownumber*_rowheight,_columnwidth-60,_rowheight+10);
break; }
case 1: {
mostCurrent._table.AddView(_cell.getObject(),_i*_columnwidth-60,_rownumber*_rowheight,_columnwidth-40,_rowheight+10);
break; }
case 2: {
mostCurrent._table.AddView(_cell.getObject(),_i*_columnwidth-100,_rownumber*_rowheight,_columnwidth+5,_rowheight+10);
break; }
case 3: {
mostCurrent._table.AddView(_cell.getObject(),_i*_columnwidth-100,_rownumber*_rowheight,_columnwidth-50,_rowheight+10);
break; }
case 4: {
mostCurrent._table.AddView(_cell.getObject(),_i*_columnwidth-160,_rownumber*_rowheight,_columnwidth+160,_rowheight+10);
break; }
}
}
// The table height grows with the row count so the scroll view can scroll over every row.
mostCurrent._table.setHeight(_numberofrows()*_rowheight);
return "";
}
/**
 * Parses the row tag that _cell_click copied onto the Acta button and passes the first value and
 * the status to frm_rec_act_trs through its static fields before starting it.
 */
public static String  _btnabract_click() throws Exception{
String _id_fun = "";
String _str_num_con = "";
String _flg_est = "";
mostCurrent._btnabract = AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Sender(mostCurrent.activityBA)));
_id_fun = BA.ObjectToString(mostCurrent._btnabract.getTag());
// Example: tag "123 2 RECEPCIÓN" gives _flg_est "CEPCIÓN", which is widened back to "RECEPCIÓN"
// below, and _str_num_con "123".
_flg_est = _right(_id_fun,7);
_str_num_con = _left(_split(_id_fun," ")[0],5);
if ((_flg_est).equals("CEPCIÓN")) { 
_flg_est = "RECEPCIÓN";
}
// The text "null" marks a button without a row tag; _left keeps it whole because it has fewer than
// five characters.
if (_str_num_con.equals("null")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Seleccione un Traslado para el acta"),false);
} else {
// The value goes through Double.parseDouble before the int cast, so "00123" becomes 123.
frm_rec_act_trs._ctr_num = (int) Double.parseDouble(_str_num_con);
frm_rec_act_trs._flg_est = _flg_est;
frm_rec_act_trs._ltr_rpz = "";
Common.StartActivity(processBA,"frm_rec_act_trs");
}
return "";
}
/**
 * Parses the first tag value as up to five leading characters for the number plus one trailing
 * letter. The results go to frm_ctr_veh's static fields before that screen starts.
 */
public static String  _btnabrctr_click() throws Exception{
String _id_fun = "";
String[] _tmp_con = null;
String _str_num_con = "";
String _ltr_rpz = "";
mostCurrent._btnabrctr = AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Sender(mostCurrent.activityBA)));
_id_fun = BA.ObjectToString(mostCurrent._btnabrctr.getTag());
_tmp_con = _split(_id_fun," ");
_str_num_con = _left(_tmp_con[0],5);
_ltr_rpz = _right(_tmp_con[0],1);
// Example: "12345A" gives number "12345" and letter "A"; "12345" ends in a digit, so the letter
// becomes empty.
if (Common.IsNumber(_ltr_rpz)) { 
_ltr_rpz = "";
}
if (_id_fun.equals("null")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Seleccione un Contrato"),false);
} else {
frm_ctr_veh._ctr_num = (long) Double.parseDouble(_str_num_con);
frm_ctr_veh._ltr_rpz = _ltr_rpz;
Common.StartActivity(processBA,"frm_ctr_veh");
}
return "";
}
/**
 * Opens frm_ini_pro without reading any tag.
 */
public static String  _btnabrtrs_click() throws Exception{
Common.StartActivity(processBA,"frm_ini_pro");
return "";
}
/**
 * Runs the refresh confirmation; the ResumableSub returns at its first wait and continues when the
 * message box result arrives.
 */
public static void  _btnactlst() throws Exception{
ResumableSub_btnActLst rsub = new ResumableSub_btnActLst(null);
rsub.resume(processBA, null);
}
/**
 * State machine: state 0 shows the dialog and returns with state 8. When the wait completes, state
 * 8 stores the button code and moves to 1. State 1 goes to 3 on POSITIVE, which rebuilds and
 * refetches like _activity_resume. States 4 and 6 take NEGATIVE with no action, and state 7 ends
 * at -1.
 */
public static class ResumableSub_btnActLst extends BA.ResumableSub {
public ResumableSub_btnActLst(frm_ini_trs parent) {
this.parent = parent;
}
frm_ini_trs parent;
int _resactlst = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Buttons are Aceptar as positive and Cancelar as negative, with an empty cancel button.
B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("¿Confirma Actualizar Lista?"),BA.ObjectToCharSequence("Actualizar Lista"),"Aceptar","","Cancelar",AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)));
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;

case 1:
this.state = 4;
if (_resactlst==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("Lista Actualizada"),true);
frm_ini_trs.mostCurrent._btnabract.setTag(Common.Null);
frm_ini_trs.mostCurrent._btnabrctr.setTag(Common.Null);
frm_ini_trs.mostCurrent._btnabrtrs.setTag(Common.Null);
frm_ini_trs.mostCurrent._sv.RemoveView();
frm_ini_trs.mostCurrent._txtnumctr.setText(BA.ObjectToCharSequence(""));
frm_ini_trs.mostCurrent._sv.Initialize(mostCurrent.activityBA,0);
frm_ini_trs.mostCurrent._table = frm_ini_trs.mostCurrent._sv.getPanel();
frm_ini_trs.mostCurrent._table.setColor(frm_ini_trs._tablecolor);
frm_ini_trs.mostCurrent._container.AddView(frm_ini_trs.mostCurrent._sv.getObject(),Common.PerXToCurrent(0,mostCurrent.activityBA),Common.PerYToCurrent(19,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(58.5f,mostCurrent.activityBA));
// the new table has no row selected
frm_ini_trs._selectedrow = -1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando lista de traslados."),false);
// Same request as _activity_resume with number 0; _columnwidth is not recomputed here and keeps
// its last value.
frm_ini_trs.mostCurrent._h._initialize(processBA,"json1",frm_ini_trs.getObject());
frm_ini_trs.mostCurrent._h._download2(main._sitio+"/app/core/index.php/cls_app_trs_veh/fnc_app_csu_trs_veh_ini",new String[]{"iNumTrs",BA.NumberToString(0),"iCodZna",ser_log_usr._codigozonausuario});
break;

case 4:
this.state = 7;
if (_resactlst==DialogResponse.NEGATIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = -1;
break;

case 8:
this.state = 1;
// The dialog's button code arrives as result[0].
_resactlst = (Integer) result[0];
break;
            }
        }
    }
}
/**
 * Search: empty text becomes 0, otherwise the text goes through Double then int, so "42" gives 42.
 * The table is rebuilt and the list is requested with that number. Unlike _activity_resume, the
 * typed text is kept.
 */
public static String  _btnbsqctr_click() throws Exception{
int _numctr = 0;
_numctr = (int) ((frm_ini_trs.mostCurrent._txtnumctr.getText()).equals("") ? Double.parseDouble("0") : Double.parseDouble(frm_ini_trs.mostCurrent._txtnumctr.getText()));
frm_ini_trs.mostCurrent._btnabract.setTag(Common.Null);
frm_ini_trs.mostCurrent._btnabrctr.setTag(Common.Null);
frm_ini_trs.mostCurrent._btnabrtrs.setTag(Common.Null);
frm_ini_trs.mostCurrent._sv.RemoveView();
frm_ini_trs.mostCurrent._sv.Initialize(mostCurrent.activityBA,0);
frm_ini_trs.mostCurrent._table = frm_ini_trs.mostCurrent._sv.getPanel();
frm_ini_trs.mostCurrent._table.setColor(frm_ini_trs._tablecolor);
frm_ini_trs.mostCurrent._container.AddView(frm_ini_trs.mostCurrent._sv.getObject(),Common.PerXToCurrent(0,mostCurrent.activityBA),Common.PerYToCurrent(19,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(58.5f,mostCurrent.activityBA));
_columnwidth = (int) ((frm_ini_trs.mostCurrent._sv.getWidth()/(double)_numberofcolumns));
// no row selected
_selectedrow = -1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Buscando lista de traslados."),false);
mostCurrent._h._initialize(processBA,"json1",frm_ini_trs.getObject());
mostCurrent._h._download2(main._sitio+"/app/core/index.php/cls_app_trs_veh/fnc_app_csu_trs_veh_ini",new String[]{"iNumTrs",BA.NumberToString(_numctr),"iCodZna",ser_log_usr._codigozonausuario});
return "";
}
/**
 * Runs the logout confirmation with the same state machine shape as ResumableSub_btnActLst.
 */
public static void  _btncerses() throws Exception{
ResumableSub_btnCerSes rsub = new ResumableSub_btnCerSes(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnCerSes extends BA.ResumableSub {
public ResumableSub_btnCerSes(frm_ini_trs parent) {
this.parent = parent;
}
frm_ini_trs parent;
int _rescerses = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("¿Confirma salir del sistema?"),BA.ObjectToCharSequence("Salir del Sistema"),"Aceptar","","Cancelar",AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)));
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;

case 1:
this.state = 4;
if (_rescerses==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("Ha salido del sistema"),true);
// Marks the session with the string form of false, cancels and stops ser_log_usr, starts Main, and
// finishes this screen.
ser_log_usr._session = BA.ObjectToString(false);
Common.CancelScheduledService(processBA,"ser_log_usr");
Common.StopService(processBA,"ser_log_usr");
Common.StartActivity(processBA,"Main");
frm_ini_trs.mostCurrent._activity.Finish();
break;

case 4:
this.state = 7;
if (_rescerses==DialogResponse.NEGATIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = -1;
break;

case 8:
this.state = 1;
_rescerses = (Integer) result[0];
break;
            }
        }
    }
}
/**
 * Adds a top bar panel covering 8.5% of the height, attaches a customcompactactionbar with the
 * event prefix "Manager" and five menu items, and reuses _titulo as the bar title. It is called
 * after each load attempt, from _cargardatos and from the failure branch of _jobdone.
 */
public static String  _callmenu() throws Exception{
PanelWrapper _menu = new PanelWrapper();
_menu.Initialize(mostCurrent.activityBA,"menu");
mostCurrent._container.AddView(_menu.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(8.5f,mostCurrent.activityBA));
_menu.setColor(Colors.RGB(51,101,150));
mostCurrent._actionbar._initialize(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(mostCurrent._container.getObject())),getObject(),"Manager","","",Colors.RGB(51,101,150),Colors.RGB(51,101,150),false,true,false);
mostCurrent._actionbar._bringtofront();
mostCurrent._actionbar._setmenu(Common.DipToCurrent(200),Common.DipToCurrent(500),AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),"",Colors.White,AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT));
// The indexes 0 to 4 given to these items are the values _manager_click compares against.
mostCurrent._actionbar._addmenuitem(Common.LoadBitmap(File.getDirAssets(),"actualizar.png"),"Actualizar",Colors.Black,0);
mostCurrent._actionbar._addmenuitem(Common.LoadBitmap(File.getDirAssets(),"spot.png"),"Spot",Colors.Black,1);
mostCurrent._actionbar._addmenuitem(Common.LoadBitmap(File.getDirAssets(),"ott.png"),"Ord. Trabajo",Colors.Black,2);
mostCurrent._actionbar._addmenuitem(Common.LoadBitmap(File.getDirAssets(),"lop.png"),"Lop",Colors.Black,3);
mostCurrent._actionbar._addmenuitem(Common.LoadBitmap(File.getDirAssets(),"salir.png"),"Salir Sistema",Colors.Black,4);
// Re-initializing _titulo creates a new label, placed 10% from the left in the top bar; the label
// added in _activity_create is not removed here.
mostCurrent._titulo.Initialize(mostCurrent.activityBA,"titulo");
mostCurrent._container.AddView(mostCurrent._titulo.getObject(),Common.PerXToCurrent(10,mostCurrent.activityBA),0,Common.PerXToCurrent(90,mostCurrent.activityBA),Common.PerYToCurrent(8.5f,mostCurrent.activityBA));
mostCurrent._titulo.setText(BA.ObjectToCharSequence("Listado Traslados"));
mostCurrent._titulo.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._titulo.setTextColor(Colors.White);
mostCurrent._titulo.setTextSize(30);
return "";
}
/**
 * Expects a JSON object whose "data" key holds a list of maps. Each map gives one row from
 * ttv_num_trs, trv_flg_est, ttv_fec_trs, tmv_pat_veh and ttv_cnd_pat, in header order. The first
 * two values also form the row tag, so the button handlers depend on this order.
 */
public static String  _cargardatos() throws Exception{
Map _jmap = null;
List _lst1 = null;
Map _fila = null;
_jmap = mostCurrent._json.NextObject();
_lst1 = AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_jmap.Get("data")));
// The header goes one row height above the scroll view; once it exists, later calls leave it as it
// is.
_setheader(new String[]{"Traslado","Estado","F° Salida","Patente","Conductor"});
for (int _i = 0; _i <= _lst1.getSize()-1; _i++) {
_fila = AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lst1.Get(_i)));
_addrow(new String[]{BA.ObjectToString(_fila.Get("ttv_num_trs")),BA.ObjectToString(_fila.Get("trv_flg_est")),BA.ObjectToString(_fila.Get("ttv_fec_trs")),BA.ObjectToString(_fila.Get("tmv_pat_veh")),BA.ObjectToString(_fila.Get("ttv_cnd_pat"))});
}
// The progress dialog shown with the request is hidden only after every row has been added.
Common.ProgressDialogHide();
_callmenu();
return "";
}
/**
 * A click on any cell copies its row tag onto all three action buttons and highlights the row;
 * example: tag "123 2 RECEPCIÓN" selects row 2.
 */
public static String  _cell_click() throws Exception{
String _rowinfo = "";
String[] _tmp_con = null;
mostCurrent._valor = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
_rowinfo = BA.ObjectToString(mostCurrent._valor.getTag());
mostCurrent._btnabract.setTag(_rowinfo);
mostCurrent._btnabrctr.setTag(_rowinfo);
mostCurrent._btnabrtrs.setTag(_rowinfo);
_tmp_con = _split(_rowinfo," ");
// the second token of the tag is the row number
_selectrow((int) Double.parseDouble(_tmp_con[1]));
return "";
}
/**
 * Maps a row and column to child index row*5+col, so row 2, column 3 is child 13. This holds
 * because _addrow adds each row's cells in column order and _table holds nothing else.
 */
public static LabelWrapper  _getview(int _row,int _col) throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(mostCurrent._table.GetView(_row*_numberofcolumns+_col).getObject()));
}
/**
 * Runs once per afterFirstLayout through the globals event. It creates fresh wrappers on the
 * current instance and resets the shared static settings. _selectedrow starts at 0 here, and
 * _activity_create sets it to -1 before any row exists.
 */
public static String  _globals() throws Exception{
mostCurrent._h = new httpjob();
mostCurrent._json = new JSONParser();
mostCurrent._container = new PanelWrapper();
mostCurrent._pnltitico = new PanelWrapper();
mostCurrent._pnlactctr = new PanelWrapper();
mostCurrent._pnlbsqctr = new PanelWrapper();
mostCurrent._titulo = new LabelWrapper();
mostCurrent._btnbsqctr = new ButtonWrapper();
mostCurrent._btnabract = new ButtonWrapper();
mostCurrent._btnabrctr = new ButtonWrapper();
mostCurrent._btnabrtrs = new ButtonWrapper();
_col2 = Colors.RGB(204,204,204);
_col3 = Colors.RGB(2,48,93);
_col4 = Colors.Gray;
_col5 = Colors.RGB(126,87,194);
_lblang = 8;
_lblangle = 9;
mostCurrent._brdfrm = new ColorDrawable();
mostCurrent._bdrcjatxtctr = new ColorDrawable();
mostCurrent._bdrcjatxtact = new ColorDrawable();
mostCurrent._bdrcjatxttrs = new ColorDrawable();
mostCurrent._sv = new ScrollViewWrapper();
mostCurrent._header = new PanelWrapper();
mostCurrent._table = new PanelWrapper();
_columnwidth = 0;
_selectedrow = 0;
_headercolor = Colors.Gray;
_numberofcolumns = 5;
_rowheight = Common.DipToCurrent(30);
_tablecolor = Colors.Black;
_fontcolor = Colors.White;
_headerfontcolor = Colors.White;
_fontsize = 14;
_alignment = Gravity.CENTER;
_selectedrowcolor = Colors.RGB(2,48,93);
mostCurrent._valor = new LabelWrapper();
mostCurrent._txtnumctr = new EditTextWrapper();
mostCurrent._lblnumctr = new LabelWrapper();
mostCurrent._lblsucursal = new LabelWrapper();
mostCurrent._actionbar = new customcompactactionbar();
return "";
}
/**
 * On success the body is parsed and the table filled. On failure the user sees a message, the
 * progress dialog closes, and the menu is still built so refresh and logout stay reachable.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
mostCurrent._json.Initialize(_job._getstring());
_cargardatos();
}else {
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Verifique su conexión de internet"),BA.ObjectToCharSequence(""));
Common.ProgressDialogHide();
_callmenu();
}
return "";
}
/**
 * Returns the first _cuantos characters, clamped to the string length; _left("123",5) gives "123".
 */
public static String  _left(String _texto,int _cuantos) throws Exception{
if (_cuantos>_len(_texto)) { 
_cuantos = _len(_texto);
}
return _texto.substring(0,_cuantos);
}
public static int  _len(String _s) throws Exception{
return _s.length();
}
/**
 * Dispatches the action-bar index; _index is an Object, so each equals compares it with a boxed
 * Integer from 0 to 4.
 */
public static String  _manager_click(String _clickedoption,Object _index) throws Exception{
if (_index.equals(0)) { 
_btnactlst();
}
if (_index.equals(1)) { 
Common.StartActivity(processBA,"frm_ini_pro");
}
if (_index.equals(2)) { 
Common.StartActivity(processBA,"frm_ini_ord");
}
if (_index.equals(3)) { 
Common.StartActivity(processBA,"frm_ctr_lop");
}
if (_index.equals(4)) { 
_btncerses();
}
return "";
}
/**
 * Integer result of the child count divided by the column count, so 10 labels give 2 rows.
 */
public static int  _numberofrows() throws Exception{
return (int) (mostCurrent._table.getNumberOfViews()/(double)_numberofcolumns);
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Returns the last _cuantos characters, clamped to the length; _right("abc",7) gives "abc".
 */
public static String  _right(String _texto,int _cuantos) throws Exception{
if (_cuantos>_len(_texto)) { 
_cuantos = _len(_texto);
}
return _texto.substring(_len(_texto)-_cuantos);
}
/**
 * Both loops cover columns 0 to 4, matching the five columns. Color 0 is fully transparent in
 * ARGB, so the cleared cells show the black _table background again.
 */
public static String  _selectrow(int _rownum) throws Exception{
int _i = 0;
LabelWrapper _lbl = null;
// clear the previously selected row
if (_selectedrow>-1) { 
for (_i = 0; _i <= 4; _i++) {
_lbl = _getview(_selectedrow,_i);
_lbl.setColor(0);
}
}
_selectedrow = _rownum;
for (_i = 0; _i <= 4; _i++) {
_getview(_rownum,_i).setColor(_selectedrowcolor);
}
return "";
}
/**
 * Builds header labels with the same x offsets as _addrow but exactly _rowheight tall; each
 * header's tag is its column index.
 */
public static String  _setheader(String[] _columnnames) throws Exception{
int _i = 0;
LabelWrapper _cell = null;
// the header is built only once
if (mostCurrent._header.IsInitialized()) { 
return "";
}
mostCurrent._header.Initialize(mostCurrent.activityBA,"");
for (_i = 0; _i <= _numberofcolumns-1; _i++) {
_cell = new LabelWrapper();
_cell.Initialize(mostCurrent.activityBA,"header");
_cell.setText(BA.ObjectToCharSequence(_columnnames[_i]));
_cell.setGravity(Gravity.CENTER);
_cell.setTextSize(_fontsize);
_cell.setColor(_headercolor);
_cell.setTextColor(_headerfontcolor);
_cell.setTag(_i);
switch (_i) {
case 0: {
mostCurrent._header.AddView(_cell.getObject(),_i*_columnwidth,0,_columnwidth-60,_rowheight);
break; }
case 1: {
mostCurrent._header.AddView(_cell.getObject(),_i*_columnwidth-60,0,_columnwidth-40,_rowheight);
break; }
case 2: {
mostCurrent._header.AddView(_cell.getObject(),_i*_columnwidth-100,0,_columnwidth+5,_rowheight);
break; }
case 3: {
mostCurrent._header.AddView(_cell.getObject(),_i*_columnwidth-100,0,_columnwidth-50,_rowheight);
break; }
case 4: {
mostCurrent._header.AddView(_cell.getObject(),_i*_columnwidth-160,0,_columnwidth+160,_rowheight);
break; }
}
}
// The header sits directly above the scroll view, one row height above its top, and matches its
// left edge and width.
mostCurrent._container.AddView(mostCurrent._header.getObject(),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop()-_rowheight,mostCurrent._sv.getWidth(),_rowheight);
return "";
}
/**
 * The delimiter is a regular expression for Regex.Split, and a single space matches literally.
 * Example: "123 2 EN RUTA" gives "123", "2", "EN", "RUTA", and the handlers use only the first
 * two.
 */
public static String[]  _split(String _texto,String _delimiter) throws Exception{
return Regex.Split(_delimiter,_texto);
}
/**
 * Named target for the msgbox_result waits; the resumable subs read the dialog result themselves
 * in their resume states.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
