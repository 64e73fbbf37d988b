/*
 * Declares the act_mp3player class in this package, with no members.
 */
package belritor.smuledownloader.sing.downloader.forsmule;

public class act_mp3player {
}
