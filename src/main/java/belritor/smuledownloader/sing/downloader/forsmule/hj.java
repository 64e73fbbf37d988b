/*
 * Represents one HTTP job. It builds a GET or POST request in _req, then hands itself to hu2s
 * through a delayed SubmitJob call. _initialize must run first to set _jobname and the _target
 * module. When _complete gets an id, that id becomes _taskid, the name of the response file under
 * hu2s._tempfolder, and JobDone is queued on _target with this job. The string, bitmap and stream
 * getters all read that file, so they only work after _complete, and _release deletes it.
 */
package belritor.smuledownloader.sing.downloader.forsmule;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class hj extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by all hj instances and loaded only once, by the first innerInitialize.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this job's BA only once, then runs _class_globals, by reflection in shell mode or as
     * a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belritor.smuledownloader.sing.downloader.forsmule.hj");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", hj.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    
    /**
     * Records the sender and returns SubNotFound for every name.
     */
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

public Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public String _taskid = "";
public OkHttpClientWrapper.OkHttpRequest _req = null;
public Object _tag = null;
public dateutils _dateutils = null;
public main _main = null;
public belritor.smuledownloader.sing.downloader.forsmule.srv_clip _srv_clip = null;
public belritor.smuledownloader.sing.downloader.forsmule.statemanager _statemanager = null;
public belritor.smuledownloader.sing.downloader.forsmule.sharelib _sharelib = null;
public belritor.smuledownloader.sing.downloader.forsmule.downloadservice _downloadservice = null;
public belritor.smuledownloader.sing.downloader.forsmule.hu2s _hu2s = null;
public belritor.smuledownloader.sing.downloader.forsmule.act_mp3player _act_mp3player = null;
public belritor.smuledownloader.sing.downloader.forsmule.starter _starter = null;
public belritor.smuledownloader.sing.downloader.forsmule.b4xcollections _b4xcollections = null;
public belritor.smuledownloader.sing.downloader.forsmule.httputils2service _httputils2service = null;
public belritor.smuledownloader.sing.downloader.forsmule.xuiviewsutils _xuiviewsutils = null;
/**
 * Runs during innerInitialize, so each job gets its own fresh OkHttpRequest before _initialize
 * sets its name and target.
 */
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
_target = new Object();
_taskid = "";
_req = new OkHttpClientWrapper.OkHttpRequest();
_tag = new Object();
return "";
}
/**
 * CallSubDelayed2 queues JobDone on the message loop instead of running the target inside this
 * call.
 */
public String  _complete(int _id) throws Exception{
_taskid = BA.NumberToString(_id);
Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
/**
 * The GET request is only queued for hu2s here; the response arrives later through _complete.
 */
public String  _download(String _url) throws Exception{
_req.InitializeGet(_url);
Common.CallSubDelayed2(ba,hu2s.getObject(),"SubmitJob",this);
return "";
}
public String  _download2(String _url,String[] _parameters) throws Exception{
StringBuilderWrapper _sb = null;
int _i = 0;
StringUtils _su = null;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append(_url);
// With an empty array the url is sent unchanged, with no "?" added.
if (_parameters.length>0) { 
_sb.Append("?");};
_su = new StringUtils();
for (_i = 0; _i < _parameters.length; _i += 2) {
// A separator goes before every pair except the first.
if (_i>0) { 
_sb.Append("&");};
_sb.Append(_su.EncodeUrl(_parameters[_i],"UTF8")).Append("=");
_sb.Append(_su.EncodeUrl(_parameters[_i+1],"UTF8"));
 }
_req.InitializeGet(_sb.ToString());
Common.CallSubDelayed2(ba,hu2s.getObject(),"SubmitJob",this);
return "";
}
/**
 * Decodes the response file named by _taskid.
 */
public CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = Common.LoadBitmap(hu2s._tempfolder,_taskid);
if (true) return _bmp;
return null;
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
if (true) return Common.File.OpenInput(hu2s._tempfolder,_taskid);
return null;
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
if (true) return _req;
return null;
}
public String  _getstring() throws Exception{
if (true) return _getstring2("UTF8");
return "";
}
/**
 * Reads the whole response file into memory in the given encoding and closes the reader before
 * returning.
 */
public String  _getstring2(String _encoding) throws Exception{
File.TextReaderWrapper _tr = null;
_tr = new File.TextReaderWrapper();
_tr.Initialize2(Common.File.OpenInput(hu2s._tempfolder,_taskid).getObject(),_encoding);
String _res = _tr.ReadAll();
_tr.Close();
if (true) return _res;
return "";
}
public String  _initialize(BA ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * The body is attached to _req, and the job is queued for hu2s like a GET.
 */
public String  _postbytes(String _url,byte[] _data) throws Exception{
_req.InitializePost2(_url,_data);
Common.CallSubDelayed2(ba,hu2s.getObject(),"SubmitJob",this);
return "";
}
/**
 * A file in the assets folder is only logged and returns without submitting, so no JobDone follows
 * from this call.
 */
public String  _postfile(String _url,String _dir,String _filename) throws Exception{
int _len = 0;
File.InputStreamWrapper _in = null;
File.OutputStreamWrapper _out = null;
if ((_dir).equals(Common.File.getDirAssets())) { 
Common.LogImpl("29437187","Cannot send files from the assets folder.",0);
if (true) return "";
 };
// The file size is narrowed to int, and that value serves as both the buffer size and the declared
// stream length.
_len = (int) (Common.File.Size(_dir,_filename));
_in = Common.File.OpenInput(_dir,_filename);
// Small files are read into memory, larger ones are streamed
if (_len<1000000) { 
// Copies the file into a buffer of exactly _len bytes, then posts it through _postbytes.
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(_len);
Common.File.Copy2(_in.getObject(),_out.getObject());
_postbytes(_url,_out.ToBytesArray());
 }else {
// The open stream and its length go to the request, which reads the file when hu2s sends it.
_req.InitializePost(_url,_in.getObject(),_len);
Common.CallSubDelayed2(ba,hu2s.getObject(),"SubmitJob",this);
 };
return "";
}
/**
 * The text is encoded as UTF8 bytes and sent through _postbytes.
 */
public String  _poststring(String _url,String _text) throws Exception{
_postbytes(_url,_text.getBytes("UTF8"));
return "";
}
/**
 * Removes the response file, after which the getters have nothing to read for this _taskid.
 */
public String  _release() throws Exception{
Common.File.Delete(hu2s._tempfolder,_taskid);
return "";
}
}
