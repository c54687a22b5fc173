package elrerex.hdvideoplayer.folder;

/**
 * Holds one video's display data. Duration and size are kept as ready-made text and shown exactly
 * as stored.
 */
public class VideoItem {

    /**
     * VideoItem
     * Objects that hold all the data needed to display a video
     * title, file size, duration and path to file
     */

    public String duration;
    public String folderName;
    public String path;
    public String size;
    public String title;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * The path is used to build the File, as the image and player source, and for filtering and
     * sorting.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
