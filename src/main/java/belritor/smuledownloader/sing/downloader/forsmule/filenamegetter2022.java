package belritor.smuledownloader.sing.downloader.forsmule;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class filenamegetter2022 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Result holder whose size stays CONTENT_SIZE_INVALID when the provider reports no size.
     */
    public static class DisplayNameAndSize {
        public String displayName;
        public long size;
    }
    public static final int CONTENT_SIZE_INVALID = -1;
    
	public static Context context;
    /**
     * Sub table shared by all instances; only the first innerInitialize loads it, and later ones
     * reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only once, then runs _class_globals, directly by reflection in
     * shell mode and otherwise as a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belritor.smuledownloader.sing.downloader.forsmule.filenamegetter2022");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", filenamegetter2022.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Records the sender and returns SubNotFound for every name, so no sub is dispatched from
     * here.
     */
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

    public static void init_class(Context context){
        filenamegetter2022.context = context;
    }
    public static DisplayNameAndSize getDisplayNameSize(Uri uri){

        String scheme = uri.getScheme();
        if (scheme == null || !scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            throw new RuntimeException("Only scheme content:// is accepted");
        }
        DisplayNameAndSize result = new DisplayNameAndSize();
        // Stays CONTENT_SIZE_INVALID when the cursor is null, empty or has no SIZE column.
        result.size = CONTENT_SIZE_INVALID;
        // DATA is requested as well so that it can stand in for a missing display name.
        String[] projection = { MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Cursor returnCursor =  context.getContentResolver().query(uri, projection, null, null, null);
        try{
            // Reads the first row only; a null or empty cursor leaves both fields at their
            // defaults.
            if ((returnCursor != null) && (returnCursor.moveToFirst())) {
                final int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                if (sizeIndex != -1) {
                    result.size =  returnCursor.getLong(sizeIndex);
                }
                String displayName = null;
                final int dnIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (dnIndex != -1) {
                    displayName = returnCursor.getString(dnIndex);
                }
                // Fall back to the file path column when no display name is available
                if (dnIndex == -1 || displayName == null){
                    int dataInd = returnCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (dataInd == -1){
                        displayName = null;
                    }
                    else{
                        displayName = returnCursor.getString(dataInd);
                    }
                }
                result.displayName= displayName;
            }
        }
        finally {
            // Closing in finally releases the cursor even when getLong or getString throws.
            if (returnCursor != null){
                returnCursor.close();
            }
        }
        if (result.displayName == null){
            result.displayName = uri.getLastPathSegment();
        }
        return result;
    }
    public Common __c = null;
public JavaObject _nt_getinfofile = null;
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

public String  _class_globals() throws Exception{
_nt_getinfofile = new JavaObject();
return "";
}
/**
 * Returns only the display name and drops the size. A string form ending in /a.mp3 gives "a.mp3"
 * through the fallback, while an empty result gives "ERROR-ERROR".
 */
public String  _getdisplaynamesize(JavaObject _u) throws Exception{
JavaObject _t = null;
try {
_t = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _nt_getinfofile.RunMethod("getDisplayNameSize",new Object[]{_u.getObject()}));
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
String _r = "";
try {
_r = _getfilename(BA.ObjectToString(_u));
if (_r.equals("") == false) { 
if (true) return _r;}
else {
if (true) return "ERROR-ERROR";};
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
Common.LogImpl("214417938",BA.ObjectToString(Common.LastException(getActivityBA())),0);
Common.LogImpl("214417939","Tao ten ngau nhien",0);
if (true) return "ERROR-ERROR";
 };
 };
// Reads the public displayName field of the returned DisplayNameAndSize by reflection.
if (true) return BA.ObjectToString(_t.GetField("displayName"));
return "";
}
/**
 * lastIndexOf returns -1 when there is no slash, so the whole string comes back; "dir/x.m4a" gives
 * "x.m4a".
 */
public String  _getfilename(String _fullpath) throws Exception{
try {
if (true) return _fullpath.substring(_fullpath.lastIndexOf("/")+1);
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
if (true) return "";
 };
return "";
}
/**
 * Wraps this instance so that the static init_class can be invoked with the Context underlying
 * _cont; this must happen before any _getdisplaynamesize call.
 */
public String  _initialize(BA ba,JavaObject _cont) throws Exception{
innerInitialize(ba);
_nt_getinfofile = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_nt_getinfofile.RunMethod("init_class",new Object[]{_cont.getObject()});
return "";
}
}
