/*
 * Declares the statemanager class in this package, with no members.
 */
package belritor.smuledownloader.sing.downloader.forsmule;

public class statemanager {
}
