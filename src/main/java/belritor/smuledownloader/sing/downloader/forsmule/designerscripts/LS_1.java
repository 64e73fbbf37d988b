/*
 * Scales the layout's views, then stretches xclv across the drop width and centers cmd_gotoconvert
 * within pnl_album's width: a pnl_album width of 400 and a button width of 100 give a left of 150.
 */
package belritor.smuledownloader.sing.downloader.forsmule.designerscripts;

@SuppressWarnings("unused")
public class LS_1 {

    public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues _activesize, java.util.Map propertiesProvider, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwHash, int dropx, int dropy, float dpi) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Scaling runs first so the placements below override the scaled positions and sizes.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwHash);
 // Stretch xclv across the full available width
vwHash.get("xclv").vw.setLeft(0);
vwHash.get("xclv").vw.setWidth(dropx);
 // Center cmd_gotoconvert horizontally within pnl_album
vwHash.get("cmd_gotoconvert").vw.setLeft((int)((vwHash.get("pnl_album").vw.getWidth()/(double)2)-(vwHash.get("cmd_gotoconvert").vw.getWidth()/2)));
 }
}
