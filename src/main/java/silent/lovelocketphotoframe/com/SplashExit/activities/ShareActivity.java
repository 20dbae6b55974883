/*
 * Preview and share screen. It shows ImageEditingActivity.capturedBitmap and sends the file at
 * savedPath, so both must be set before it starts.
 */
package silent.lovelocketphotoframe.com.SplashExit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import silent.lovelocketphotoframe.com.Activities.ImageEditingActivity;
import silent.lovelocketphotoframe.com.R;

/**
 * Shows the saved image and shares its file. Once shared it returns RESULT_OK, which closes the
 * editor; back without sharing returns to the editor.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(ImageEditingActivity.capturedBitmap);
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // savedPath must name an existing file; a null path makes the File constructor
                // throw.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.savedPath)));
                startActivity(Intent.createChooser(share, "Share Image"));
                // The result is RESULT_OK as soon as the chooser is launched, whether or not the
                // user then picks a target, and the screen closes at once.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
