/*
 * Covers save and share end to end. A save click writes the fl_main editing area as a JPEG into a
 * folder named after the app in external storage, broadcasts a media scan of it and starts
 * ShareActivity with request code 121. The share button sends the file's URI, and an OK result
 * from the share screen finishes the editor. The other tests block the folder with a plain file so
 * that the write fails, and cancel the share screen to show that the editor stays open.
 */
package silent.lovelocketphotoframe.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import silent.lovelocketphotoframe.com.Activities.ImageEditingActivity;
import silent.lovelocketphotoframe.com.SplashExit.activities.ShareActivity;

/** Save writes the editing area, ShareActivity shares it and the editor closes. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void saveWritesJpegAndShareClosesEditor() throws Exception {
        ImageEditingActivity editor = UiHelper.startEditor().get();
        View editingArea = editor.findViewById(R.id.fl_main);
        editor.findViewById(R.id.save).performClick();

        // savedPath is a static of the editor and is read straight after the click, so the save
        // has finished by the time the click returns.
        File file = new File(ImageEditingActivity.savedPath);
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        assertEquals(folder, file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decoding bounds only reads the header, giving type and size without any pixels.
        size.inJustDecodeBounds = true;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals("image/jpeg", size.outMimeType);
        // The JPEG has the pixel size of the editing area, so save draws that view alone and not
        // the whole window.
        assertEquals(editingArea.getWidth(), size.outWidth);
        assertEquals(editingArea.getHeight(), size.outHeight);
        // The first broadcast sent since start-up must be the media scan of the saved file.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(121, request.requestCode);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, request.intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        // The share screen shows the very bitmap object the editor captured, not a reload of the
        // file.
        assertSame(ImageEditingActivity.capturedBitmap, shown);

        share.findViewById(R.id.share_button).performClick();
        // The started activity carries the send intent as EXTRA_INTENT, as a chooser intent does.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share screen sets RESULT_OK, and that is the result the editor is then given.
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());

        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void failedWriteOpensNoShareScreen() throws Exception {
        ImageEditingActivity editor = UiHelper.startEditor().get();
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // A plain file where the folder belongs stops both the folder and the JPEG from being
        // made; createNewFile returns true only if nothing was there.
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.save).performClick();
        // On failure savedPath is null, no activity is started and no scan is broadcast.
        assertNull(ImageEditingActivity.savedPath);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void backFromShareKeepsEditorOpen() {
        ImageEditingActivity editor = UiHelper.startEditor().get();
        editor.findViewById(R.id.save).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // A cancelled share screen, as when the user backs out of it, leaves the editor running.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
    }
}
