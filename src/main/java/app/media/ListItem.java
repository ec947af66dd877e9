/*
 * One row of the folder list: a back entry, a folder or a video.
 */
package app.media;

public abstract class ListItem {
}
