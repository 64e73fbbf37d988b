/*
 * Shows the app's main screen: on the process's first activity creation it records the Application
 * and sets up hu2s's shared download state, then loads layout "1" into a new FrameLayout used as
 * the content view.
 */
package belritor.smuledownloader.sing.downloader.forsmule;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class main extends Activity {
    public BA activityBA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is true only while the static context isn't this Application, so an activity
        // recreated in the same process keeps hu2s's pending jobs instead of resetting them.
        boolean firstTime = BA.applicationContext != getApplication();
        if (firstTime) {
            BA.applicationContext = getApplication();
            hu2s._process_globals();
        }
        activityBA = new BA(null, this, null, "belritor.smuledownloader.sing.downloader.forsmule.main");
        try {
            _activity_create(firstTime);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public String  _activity_create(boolean _firsttime) throws Exception{
FrameLayout _activity = new FrameLayout(this);
setContentView(_activity);
LayoutBuilder.loadLayout("1",activityBA,_activity);
return "";
}
}
