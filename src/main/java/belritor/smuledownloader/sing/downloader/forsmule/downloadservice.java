/*
 * Declares the downloadservice class in this package, with no members.
 */
package belritor.smuledownloader.sing.downloader.forsmule;

public class downloadservice {
}
