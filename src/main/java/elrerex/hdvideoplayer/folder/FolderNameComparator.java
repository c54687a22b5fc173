/*
 * Orders folders by name ignoring case by upper-casing both names, so "alpha" sorts before "Beta";
 * a null name throws.
 */
package elrerex.hdvideoplayer.folder;

import elrerex.hdvideoplayer.MainActivity;

import java.util.Comparator;

public class FolderNameComparator implements Comparator<FolderItem> {
    public final MainActivity activity;

    public FolderNameComparator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FolderItem p1, FolderItem p2) {
        return p1.getName().toUpperCase().compareTo(p2.getName().toUpperCase());
    }
}
