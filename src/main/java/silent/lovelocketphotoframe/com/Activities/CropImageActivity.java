/*
 * Crop screen. It shows ImageStore.galleryBitmap, which must be set before it starts. On the
 * button it cuts the largest centred square from that image, stores it as HomeActivity's boy or
 * girl photo according to photoSlot, and closes.
 */
package silent.lovelocketphotoframe.com.Activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import silent.lovelocketphotoframe.com.R;
import silent.lovelocketphotoframe.com.Utilities.ImageStore;

/**
 * Shows the picked image; its button crops the centred square of it into the photo of the current
 * slot, which the editor shows when it resumes.
 */
public class CropImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(ImageStore.galleryBitmap);
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap picked = ImageStore.galleryBitmap;
                // Centres the square on the longer side: a 400×300 picture gives side 300 and
                // offsets (50, 0).
                int side = Math.min(picked.getWidth(), picked.getHeight());
                Bitmap square = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2,
                        (picked.getHeight() - side) / 2, side, side);
                // Slot 1 gets the boy photo; any other value writes the girl photo.
                if (HomeActivity.photoSlot == 1) {
                    HomeActivity.boyPhoto = square;
                } else {
                    HomeActivity.girlPhoto = square;
                }
                finish();
            }
        });
    }
}
