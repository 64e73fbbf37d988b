// Stand-in for the B4A runtime's keywords (Common): only the ones this app calls.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

    /** Calls the sub of an object or a static module's class later, on the main thread. */
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        BA.post(() -> {
            try {
                if (component instanceof BA.SubDelegator
                        && ((BA.SubDelegator) component).callSub(sub.toLowerCase(), ba, new Object[] {argument}) != BA.SubDelegator.SubNotFound)
                    return;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            boolean isClass = component instanceof Class;
            BA subs = new BA(null, isClass ? null : component, null, null);
            subs.loadHtSubs(isClass ? (Class<?>) component : component.getClass());
            subs.raiseEvent2(null, true, sub, true, argument);
        });
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeFile(new java.io.File(dir, fileName).getPath()));
        return b;
    }

    /**
     * logId and color are ignored in this stub; B4A's log keeps the color.
     */
    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return ba.lastException;
    }
}
