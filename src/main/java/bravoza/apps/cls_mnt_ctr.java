package bravoza.apps;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_mnt_ctr extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first initialize; later calls reuse it and only rerun the
        // globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bravoza.apps.cls_mnt_ctr");
            // The method table is static, so it is loaded once per class and shared by every
            // instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as the
        // class_globals event.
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
public boolean  _fnc_csu_ctr_rac(long _inumctr,String _iltrrpz) throws Exception{
bravoza.apps.httpjob _objjob = null;
_objjob = new bravoza.apps.httpjob();
_objjob._initialize(ba,"json",cls_mnt_ctr.this);
// download2 takes alternating name/value pairs, so the array length must stay even.
_objjob._download2(main._sitio+"/app/core/index.php/cls_app_mae_ctr/fnc_app_csu_ctr_rac",new String[]{"iNumCtr",BA.NumberToString(_inumctr),"iLtrRpz","","iCodZna",BA.NumberToString(0)});
if (_objjob._success) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
// On failure the error is both logged and shown as a long toast, and false is returned.
anywheresoftware.b4a.keywords.Common.LogImpl("02883601","Error: "+_objjob._errormessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_objjob._errormessage),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * This always reports SubNotFound after recording the sender.
 */
@Override public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
