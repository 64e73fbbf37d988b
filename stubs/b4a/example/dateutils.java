// Stand-in for a B4X library module; only a field type here.
package b4a.example;

public class dateutils {
}
