/*
 * Runs the app as a user would start it. setUp resets state, grants storage and writes two Camera
 * videos and one Movies video. The test then launches the launcher activity, reads each row's
 * title and count, prints them and checks both their order and their values.
 */
package elrerex.hdvideoplayer;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The app as a user starts it: a few videos in two folders, then the launcher icon. Also the
 * README's start command, which prints what the folders screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.grantStorage();
        AppHost.cameraAndMovies();
    }

    @Test
    public void startListsTheFoldersOfTheVideosOnTheDevice() throws Exception {
        MainActivity screen = AppHost.<MainActivity>launch().get();

        List<String> titles = AppHost.column(screen.recyclerView, R.id.title);
        List<String> counts = AppHost.column(screen.recyclerView, R.id.count);
        // The printed rows read, for example, "Folders screen row 1: Movies - 1 videos".
        for (int i = 0; i < titles.size(); i++) {
            System.out.println("Folders screen row " + (i + 1) + ": " + titles.get(i) + " - " + counts.get(i));
        }
        // The expected order puts Movies, the folder written last, before Camera.
        assertEquals(Arrays.asList("Movies", "Camera"), titles);
        assertEquals(Arrays.asList("1 videos", "2 videos"), counts);
    }
}
