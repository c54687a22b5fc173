package elrerex.hdvideoplayer.folder;

import java.util.ArrayList;

/**
 * videos is stored and returned by reference, so the adapter works on this same list. hidden
 * starts false.
 */
public class FolderItem {

    /**
     * FolderItem holds data necessary to display a folder
     * The name of the folder, the list of videos it contains
     * and whether it is hidden
     */

    public String name;

    public ArrayList<VideoItem> videos;

    public boolean hidden = false;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setVideos(ArrayList<VideoItem> items) { videos = items; }

    public void setHidden(boolean b) {hidden = b; }

    public boolean isHidden() { return hidden; }

    public ArrayList<VideoItem> getVideos() { return videos; }

}
