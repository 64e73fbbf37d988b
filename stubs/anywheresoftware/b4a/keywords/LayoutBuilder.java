// Stand-in for the B4A runtime's layout loader: inflates res/layout/<name>.xml, runs LS_<name>.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;
    private static int dropx, dropy;
    private static float dpi;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw = new ViewWrapper<>();
    }

    /**
     * Unlike B4A, which reads a .bal layout file from the assets, this stub finds the layout as an
     * Android resource.
     */
    public static Map<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        Context context = parent.getContext();
        int id = context.getResources().getIdentifier("layout/" + name, null, context.getPackageName());
        View root = LayoutInflater.from(context).inflate(id, parent, false);
        parent.addView(root);
        Map<String, ViewWrapperAndAnchor> vwHash = new LinkedHashMap<>();
        addViews(root, vwHash);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        dropx = parent.getWidth() > 0 ? parent.getWidth() : screen.widthPixels;
        dropy = parent.getHeight() > 0 ? parent.getHeight() : screen.heightPixels;
        dpi = screen.density;
        Class.forName(context.getPackageName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, root, new LayoutValues(), null, vwHash, dropx, dropy, dpi);
        return vwHash;
    }

    private static void addViews(View view, Map<String, ViewWrapperAndAnchor> vwHash) {
        if (view.getId() != View.NO_ID) {
            ViewWrapperAndAnchor w = new ViewWrapperAndAnchor();
            w.vw.setObject(view);
            vwHash.put(view.getResources().getResourceEntryName(view.getId()), w);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                addViews(((ViewGroup) view).getChildAt(i), vwHash);
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** B4A's AutoScale: scale = 1 + rate * ((dropx + dropy) / ((320 + 430) * dpi) - 1). */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> vwHash) {
        double scale = 1 + scaleRate * ((dropx + dropy) / ((320 + 430) * dpi) - 1);
        for (ViewWrapperAndAnchor w : vwHash.values()) {
            View v = w.vw.getObject();
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.leftMargin = (int) (p.leftMargin * scale);
            p.topMargin = (int) (p.topMargin * scale);
            p.width = (int) (p.width * scale);
            p.height = (int) (p.height * scale);
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
            }
        }
    }
}
