// Stand-in for the B4A runtime's layout values; no script reads it.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
