/*
 * Applies the shared 0.3 scale to every view in the layout map and does nothing further.
 */
package belritor.smuledownloader.sing.downloader.forsmule.designerscripts;

@SuppressWarnings("unused")
public class LS_searchtemplate {

    public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues _activesize, java.util.Map propertiesProvider, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwHash, int dropx, int dropy, float dpi) throws Exception{
		// Reordering these two calls would scale vwHash with whatever rate LayoutBuilder held
		// before this method ran.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwHash);
 }
}
