/*
 * Exercises the file manager against a small tree written to external storage before each test.
 * The root holds a_docs, b_photo.png, c_song.mp3 and d_clip.mp4, and a_docs holds scan.jpg,
 * notes.txt and e_talk.3gp. The letter prefixes fix the sorted order the lists are checked
 * against. Each test opens MainActivity, reads the file_name text of every row, taps rows, and
 * checks the started intent or the new listing.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import sharpen.filter.app.usbotgfilemanager.AppTestBase;
import sharpen.filter.app.usbotgfilemanager.R;
import sharpen.filter.app.usbotgfilemanager.app.AppController;

public class FileManagerTest extends AppTestBase {
    private File root;

    static File write(File file, String text) throws IOException {
        // Creates missing parent folders so nested paths such as a_docs/notes.txt can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    static File writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 8 by 8 PNG so the file decodes as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Before
    public void writeStorage() throws IOException {
        // Storage must be mounted, otherwise the activity treats it as unreadable and lists
        // nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        writeImage(new File(root, "b_photo.png"));
        writeImage(new File(root, "a_docs/scan.jpg"));
        write(new File(root, "a_docs/notes.txt"), "shopping list");
        write(new File(root, "c_song.mp3"), "id3");
        write(new File(root, "d_clip.mp4"), "video");
        write(new File(root, "a_docs/e_talk.3gp"), "video");
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView list(MainActivity activity) {
        // Idling 100 ms lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition
        // gives null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    private List<String> names(MainActivity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.file_name)).getText().toString());
        }
        return names;
    }

    private Intent tap(MainActivity activity, int position) {
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void selectTab(MainActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
    }

    @Test
    public void welcomeScreenHandsOverToTheFileManager() {
        WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        // Three seconds of main-looper time let the welcome screen's delayed hand-over run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void filesTabBrowsesFoldersAndOpensImagesAndTexts() {
        MainActivity activity = open();
        assertEquals(Arrays.asList("a_docs", "b_photo.png", "c_song.mp3", "d_clip.mp4"), names(activity));

        // Row 1, b_photo.png, opens the full-size viewer with its absolute path. Row 2,
        // c_song.mp3, starts nothing from the Files tab.
        Intent image = tap(activity, 1);
        assertEquals(FullImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(new File(root, "b_photo.png").getAbsolutePath(), image.getStringExtra("imagePath"));
        assertNull(tap(activity, 2));

        // Row 0 is the a_docs folder; tapping it re-lists in place, sorted, with notes.txt at row
        // 1.
        tap(activity, 0);
        assertEquals(Arrays.asList("e_talk.3gp", "notes.txt", "scan.jpg"), names(activity));
        Intent text = tap(activity, 1);
        assertEquals(TextFileViewActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("notes.txt", text.getStringExtra("fileName"));
        assertEquals(new File(root, "a_docs/notes.txt").getAbsolutePath(), text.getStringExtra("filePath"));

        // The first back returns to the root listing and keeps the screen open; at the root the
        // second back finishes it.
        activity.onBackPressed();
        assertEquals("a_docs", names(activity).get(0));
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imagesTabHandsTheListToThePager() {
        MainActivity activity = open();
        selectTab(activity, 1);
        // The images tab walks depth first, so scan.jpg inside a_docs comes before b_photo.png at
        // the root.
        assertEquals(Arrays.asList("scan.jpg", "b_photo.png"), names(activity));
        Intent pager = tap(activity, 1);
        assertEquals(ImageViewActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("imagePosition", -1));
        // Position 1 of the list handed to AppController is the tapped b_photo.png.
        assertEquals(new File(root, "b_photo.png").getAbsolutePath(), AppController.getInstance().getItems().get(1).getPath());
    }

    @Test
    public void audioAndVideoTabsListOnlyTheirKinds() {
        MainActivity activity = open();
        selectTab(activity, 2);
        assertEquals(Arrays.asList("c_song.mp3"), names(activity));
        selectTab(activity, 3);
        // Depth first again: e_talk.3gp from a_docs precedes d_clip.mp4.
        assertEquals(Arrays.asList("e_talk.3gp", "d_clip.mp4"), names(activity));
    }

    @Test
    public void unreadableStorageListsNothing() {
        // Unmounted storage fails the readable check, so no adapter is set and a toast explains
        // why.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MainActivity activity = open();
        assertNull(list(activity).getAdapter());
        assertEquals("External storage is not readable", ShadowToast.getTextOfLatestToast());
    }
}
