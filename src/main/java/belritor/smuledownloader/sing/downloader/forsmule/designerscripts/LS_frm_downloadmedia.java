/*
 * Scales the layout's views, then makes simpleexoplayerview1 square by copying its width into its
 * height.
 */
package belritor.smuledownloader.sing.downloader.forsmule.designerscripts;

@SuppressWarnings("unused")
public class LS_frm_downloadmedia {

    public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues _activesize, java.util.Map propertiesProvider, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwHash, int dropx, int dropy, float dpi) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The square resize follows scaling, so the height copies the already scaled width. If vwHash
// lacks simpleexoplayerview1, get returns null and the call throws.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwHash);
 // Make the player view square
vwHash.get("simpleexoplayerview1").vw.setHeight(vwHash.get("simpleexoplayerview1").vw.getWidth());
 }
}
