/*
 * Asks the server for a record identified by a number and a text value, and reports through a
 * resumable sub whether the request succeeded. _initialize must be called before _fnc_csu_ctr_rac,
 * because innerInitialize builds the BA that the request and its wait depend on. _fnc_csu_ctr_rac
 * builds a state machine and runs it at once, which starts an HTTP job and pauses on its jobdone
 * event. When the job finishes, the machine completes with True, or with False after logging and
 * toasting the job's error message.
 */
package bravoza.apps;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_mnt_ctr extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance to initialize fills it from
     * this class's methods, and later instances reuse that table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The guard means a second call to initialize keeps the existing BA and only re-runs the
        // class_globals step.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bravoza.apps.cls_mnt_ctr");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked through reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cls_mnt_ctr.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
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
public bravoza.apps.ser_log_usr _ser_log_usr = null;
public bravoza.apps.signaturecapture _signaturecapture = null;
public bravoza.apps.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
return "";
}
/**
 * Resumable: the caller waits for its Complete event, which gives true once the server answered.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _fnc_csu_ctr_rac(long _inumctr,String _iltrrpz) throws Exception{
ResumableSub_fnc_csu_ctr_rac rsub = new ResumableSub_fnc_csu_ctr_rac(this,_inumctr,_iltrrpz);
// This first resume runs state 0 before the wrapper is returned, so the download has already
// started when the caller receives the wrapper.
rsub.resume(ba, null);
return anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_fnc_csu_ctr_rac extends BA.ResumableSub {
public ResumableSub_fnc_csu_ctr_rac(bravoza.apps.cls_mnt_ctr parent,long _inumctr,String _iltrrpz) {
this.parent = parent;
this._inumctr = _inumctr;
this._iltrrpz = _iltrrpz;
}
bravoza.apps.cls_mnt_ctr parent;
long _inumctr;
String _iltrrpz;
bravoza.apps.httpjob _objjob = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_objjob = new bravoza.apps.httpjob();
_objjob._initialize(ba,"json",parent);
// Parameters are passed as alternating name and value strings: for example, number 42 and value
// "A" send iNumCtr=42, iLtrRpz=A and iCodZna=0, because the last one is always zero.
_objjob._download2(main._sitio+"/app/core/index.php/cls_app_mae_ctr/fnc_app_csu_ctr_rac",new String[]{"iNumCtr",BA.NumberToString(_inumctr),"iLtrRpz",_iltrrpz,"iCodZna",BA.NumberToString(0)});
// The outcome is known only when the job is done: JobDone(job) resumes here.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _objjob);
// State 5 makes the next resume, which carries the finished job in result[0], handle the outcome.
this.state = 5;
return;

case 5:
// Setting state -1 first makes any later resume return without doing anything.
this.state = -1;
_objjob = (bravoza.apps.httpjob) result[0];
// The job is released on both the success and the failure paths.
_objjob._release();
if (_objjob._success) { 
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("02883601","Error: "+_objjob._errormessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_objjob._errormessage),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;
 }
}
}
}
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender but reports every sub name as not found, so no sub is dispatched through this
// delegator.
return BA.SubDelegator.SubNotFound;
}
}
