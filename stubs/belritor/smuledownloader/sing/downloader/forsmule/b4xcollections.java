// Stand-in for a B4X library module; only a field type here.
package belritor.smuledownloader.sing.downloader.forsmule;

public class b4xcollections {
}
