/*
 * Opens the editor through HomeActivity with UiHelper, draws its whole decor view into a bitmap
 * and writes that bitmap as a PNG; the only check is that the file is not empty.
 */
package silent.lovelocketphotoframe.com;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way the launcher does, follows it to the editor and writes a picture of the
 * editor's window to target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void startsEditorAndWritesPicture() throws Exception {
        Bitmap picture = UiHelper.draw(UiHelper.startEditor().get().getWindow().getDecorView());
        // The path is relative, so the file lands under the directory the tests run in.
        File file = new File("target/editor.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
