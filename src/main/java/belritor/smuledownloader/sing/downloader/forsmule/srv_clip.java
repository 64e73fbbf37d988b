/*
 * Declares the srv_clip class in this package, with no members.
 */
package belritor.smuledownloader.sing.downloader.forsmule;

public class srv_clip {
}
