/*
 * Runs each submitted hj request on one shared OkHttp client and keeps the job in a map under a
 * counter-made task id until its result is known. _process_globals must run before any other
 * method here, as main does on first creation, because it makes the client, the map and processBA,
 * whose sub table lets the client's events named "hc_..." reach the static methods below. A
 * successful response is streamed to a file and then finished in _response_streamfinish, while an
 * error event goes straight to _completejob.
 */
package belritor.smuledownloader.sing.downloader.forsmule;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.util.HashMap;

/** Sends hj's requests; saves each body in _tempfolder, named by its task id. */
public class hu2s {
public static BA processBA;
public static OkHttpClientWrapper _hc = null;
public static HashMap<Integer, hj> _taskidtojob = null;
public static int _taskcounter = 0;
public static String _tempfolder = "";

public static Class<?> getObject() {
return hu2s.class;
}
public static String  _process_globals() {
processBA = new BA(null, null, null, "belritor.smuledownloader.sing.downloader.forsmule.hu2s");
processBA.loadHtSubs(hu2s.class);
_hc = new OkHttpClientWrapper();
_hc.Initialize("hc");
_taskidtojob = new HashMap<>();
_taskcounter = 0;
_tempfolder = Common.File.getDirInternalCache();
return "";
}
public static String  _submitjob(hj _job) throws Exception{
// Ids start at 1 and rise by one per job, so pending jobs never share a map key or a file name.
_taskcounter = _taskcounter+1;
_taskidtojob.put(_taskcounter,_job);
_hc.Execute(processBA,_job._getrequest(),_taskcounter);
return "";
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// The file is overwritten, not appended to, and closed when the copy ends; the same task id comes
// back with the stream event.
_response.GetAsynchronously(processBA,"response",Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),false).getObject(),true,_taskid);
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) {
_completejob(_taskid,true,"");
} else {
_completejob(_taskid,false,BA.ObjectToString(Common.LastException(processBA)));
}
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
_completejob(_taskid,false,_reason);
return "";
}
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
// Removing the entry lets each id complete once; the id must still be in the map here.
hj _job = _taskidtojob.remove(_taskid);
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
}
