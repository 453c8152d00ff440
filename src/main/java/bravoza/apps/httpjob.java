package bravoza.apps;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One request to the server. _download2 hands it to httputils2service, which runs it off the main
 * thread. When it is done JobDone(job) is raised on the target module or class, with _success,
 * _errormessage and _getstring set from the reply.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bravoza.apps.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _link = "";
public String _respuesta = "";
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_link = "";
_respuesta = "";
return "";
}
/**
 * Called on the main thread once the request ran: raises JobDone(job) on the target.
 */
public String  _complete(boolean _ok,String _texto) throws Exception{
_success = _ok;
if (_ok) { 
_respuesta = _texto;
 }else {
_errormessage = _texto;
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
/**
 * A GET request: the parameters are name/value pairs, URL-encoded as UTF-8.
 */
public String  _download2(String _url,String[] _parameters) throws Exception{
StringBuilder _sb = new StringBuilder(_url);
int _i = 0;
for (_i = 0; _i < _parameters.length; _i = _i + 2) {
_sb.append(_i==0 ? "?" : "&").append(java.net.URLEncoder.encode(_parameters[_i],"UTF8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i+1],"UTF8"));
}
_link = _sb.toString();
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
return _respuesta;
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _release() throws Exception{
_respuesta = "";
return "";
}
@Override public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
