/*
 * Entry point. It fills the two shared photo fields with the placeholder when they are empty, then
 * opens the editor and finishes itself, so pressing back in the editor does not return here.
 */
package silent.lovelocketphotoframe.com.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import silent.lovelocketphotoframe.com.R;

/**
 * The launcher. It holds the two photos of the locket and the slot that a picked photo goes to,
 * gives each empty slot the placeholder photo, and opens the editor.
 */
public class HomeActivity extends AppCompatActivity {
    public static Bitmap boyPhoto, girlPhoto;
    /**
     * 1 is the boy photo and 2 the girl photo.
     */
    public static int photoSlot = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the field is null, so photos picked earlier in the same process survive a
        // relaunch. Each slot decodes its own copy of the placeholder.
        if (boyPhoto == null) {
            boyPhoto = BitmapFactory.decodeResource(getResources(), R.mipmap.no_image);
        }
        if (girlPhoto == null) {
            girlPhoto = BitmapFactory.decodeResource(getResources(), R.mipmap.no_image);
        }
        startActivity(new Intent(this, ImageEditingActivity.class));
        finish();
    }
}
