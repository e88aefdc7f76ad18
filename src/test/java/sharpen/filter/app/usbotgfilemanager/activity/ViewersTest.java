/*
 * Drives the app's three viewer activities under Robolectric: the swipeable image pager, the
 * single full-image view and the text editor. Each test writes its files straight into the
 * emulated external storage root. It then starts the activity with an Intent carrying a position
 * or path extra and checks views, toasts or the bytes on disk. The editor tests share the notes
 * field: editor() sets it and saved() reads it back, so editor() must run first. The
 * unsaved-change tests answer the confirmation dialog and then idle the main looper before they
 * check whether the activity is finishing.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sharpen.filter.app.usbotgfilemanager.AppTestBase;
import sharpen.filter.app.usbotgfilemanager.R;
import sharpen.filter.app.usbotgfilemanager.app.AppController;

import unnamed.MediaItem;

public class ViewersTest extends AppTestBase {
    /**
     * Every file the tests write or look for lives directly under this storage root, so names such
     * as notes.txt must stay distinct between tests.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Test
    public void imagePagerOpensAtTheGivenPositionAndTheArrowCloses() throws IOException {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String name : new String[]{"one.png", "two.png", "three.png"}) {
            // The MediaItems wrap the written files themselves, so overwriting three.png below
            // changes what the pager decodes for the third item.
            items.add(new MediaItem(FileManagerTest.writeImage(new File(root, name))));
        }
        // A camera-sized photo is decoded reduced to the screen, 320 x 470 pixels here
        try (FileOutputStream out = new FileOutputStream(new File(root, "three.png"))) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pager gets its list from the AppController singleton, so the list must be set before
        // the activity is built; the Intent only carries the start index.
        AppController.getInstance().setItems(items);
        // Position 2 selects the third item, the 1600 x 1200 picture.
        ImageViewActivity pager = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("imagePosition", 2)).setup().get();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(2, viewPager.getCurrentItem());
        // The order of the pager's children need not follow item order, so this only checks that a
        // page has an image, and the width check below takes the maximum over every attached page.
        assertNotNull(((ImageView) viewPager.getChildAt(0).findViewById(R.id.imgDisplay)).getDrawable());
        int widest = 0;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            ImageView page = (ImageView) viewPager.getChildAt(i).findViewById(R.id.imgDisplay);
            widest = Math.max(widest, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        }
        // Equality with 800 means the large picture's page is attached and its width was halved
        // from 1600, and that the images from writeImage are all narrower than 800.
        assertEquals(800, widest);

        // The click runs synchronously, so whether the activity is finishing can be checked right
        // after it.
        pager.findViewById(R.id.id_back_arrow).performClick();
        assertTrue(pager.isFinishing());
    }

    /**
     * setup() takes the activity through create, start and resume, so the image is already loaded
     * or left empty when the view is returned.
     */
    private ImageView fullImage(File file) {
        return (ImageView) Robolectric.buildActivity(FullImageViewActivity.class,
                new Intent().putExtra("imagePath", file.getAbsolutePath())).setup().get().findViewById(R.id.imageView);
    }

    @Test
    public void fullImageShowsAnExistingFileOnly() throws IOException {
        assertNotNull(fullImage(FileManagerTest.writeImage(new File(root, "photo.png"))).getDrawable());
        assertNull(fullImage(new File(root, "missing.png")).getDrawable());
    }

    /**
     * Set only by editor(); saved() and the test that deletes the file depend on that call having
     * run first.
     */
    private File notes;

    private TextFileViewActivity editor() throws IOException {
        // Each call rewrites notes.txt to "milk", so every editor test starts from the same saved
        // text.
        notes = FileManagerTest.write(new File(root, "notes.txt"), "milk");
        return Robolectric.buildActivity(TextFileViewActivity.class, new Intent()
                .putExtra("fileName", "notes.txt").putExtra("filePath", notes.getAbsolutePath())).setup().get();
    }

    /**
     * Reads the bytes on disk, so it shows what was really saved, whatever the edit box holds.
     */
    private String saved() throws IOException {
        return new String(Files.readAllBytes(notes.toPath()), "UTF-8");
    }

    @Test
    public void editorLoadsSavesAndStylesTheText() throws IOException {
        TextFileViewActivity editor = editor();
        EditText text = (EditText) editor.findViewById(R.id.txt_file_data);
        assertEquals("milk", text.getText().toString());
        // The action bar title comes from the fileName extra, not from the path.
        assertEquals("notes.txt", editor.getSupportActionBar().getTitle());

        text.setText("milk, eggs");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // Save replaces the whole file with the box's current text and confirms it with a "Saved"
        // toast.
        assertEquals("milk, eggs", saved());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        shadowOf(editor).clickMenuItem(R.id.twenty_four);
        // getTextSize reports pixels, so the 24 sp menu choice is compared after scaling by
        // scaledDensity; the 0.01 delta absorbs float rounding.
        assertEquals(24 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        shadowOf(editor).clickMenuItem(R.id.action_bg_black);
        assertEquals(editor.getResources().getColor(R.color.txt_white), text.getCurrentTextColor());
        // The black-background choice gives white text on a plain colour background, which is why
        // the background can be cast to ColorDrawable.
        assertEquals(editor.getResources().getColor(R.color.txt_black), ((ColorDrawable) text.getBackground()).getColor());

        // Back finishes at once, with no dialog: the font and colour changes made after the save
        // do not count as unsaved edits.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorClosesOnAFileItCannotReadWhole() {
        // Reading this process's memory file from its start fails with an I/O error
        TextFileViewActivity editor = Robolectric.buildActivity(TextFileViewActivity.class, new Intent()
                .putExtra("fileName", "mem").putExtra("filePath", "/proc/self/mem")).setup().get();
        // A read failure finishes the activity during setup itself and reports it with a toast.
        assertTrue(editor.isFinishing());
        assertEquals("Could not read the file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveKeepsTheEditsUnsaved() throws IOException {
        TextFileViewActivity editor = editor();
        ((EditText) editor.findViewById(R.id.txt_file_data)).setText("milk, tea");
        // With the file deleted, the save below is reported as failed, and the box keeps the
        // edited text.
        assertTrue(notes.delete());
        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertEquals("Could not save the file", ShadowToast.getTextOfLatestToast());

        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed save left the edits unsaved, so back raises the dialog; confirming tries the
        // save again, it fails the same way, and the activity stays open.
        assertFalse(editor.isFinishing());
    }

    /**
     * Makes an edit, presses back, checks that the dialog holds the activity open, and then
     * answers it with the given button; either answer must finish the activity. Idling the main
     * looper runs whatever the click left queued before the finishing check.
     */
    private void answerSaveDialog(TextFileViewActivity editor, int button) {
        ((EditText) editor.findViewById(R.id.txt_file_data)).setText("milk, bread");
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void confirmingTheUnsavedChangesSavesThem() throws IOException {
        answerSaveDialog(editor(), DialogInterface.BUTTON_POSITIVE);
        // Confirming writes the edited text over the original before closing.
        assertEquals("milk, bread", saved());
    }

    @Test
    public void cancellingTheUnsavedChangesKeepsTheOriginal() throws IOException {
        TextFileViewActivity editor = editor();
        answerSaveDialog(editor, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("milk", saved());
        // Cancelling leaves the file as it was and also resets the edit box to the original text.
        assertEquals("milk", ((EditText) editor.findViewById(R.id.txt_file_data)).getText().toString());
    }
}
