/*
 * Runs the photo-frame editor. Two person photos from HomeActivity sit under a chosen frame inside
 * a square mainFrame. The screen lets the user move, colour-adjust, filter, rotate, flip and
 * resize them, add an overlay, picture stickers and text stickers, and finally capture the whole
 * frame to a JPEG. onCreate prepares the interstitial ad and then calls bindViews, which finds
 * every view and runs one setup method per tool list. After that, onClick toggles the tool panels,
 * and onActivityResult handles the text (111), share (121) and gallery (110) round trips. State is
 * shared through static fields here, in HomeActivity and in ImageStore. Effects always start from
 * HomeActivity's original photos, and reset goes back to them.
 */
package silent.lovelocketphotoframe.com.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import adapters.EffectAdapter;
import adapters.FrameAdapter;
import adapters.OverlayAdapter;
import adapters.StickerAdapter;
import filters.FilterPack;
import model.FrameItem;
import sticker.EditStateListener;
import sticker.StickerView;
import touch.TouchMoveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import silent.lovelocketphotoframe.com.R;
import silent.lovelocketphotoframe.com.SplashExit.activities.ShareActivity;
import silent.lovelocketphotoframe.com.Utilities.ColorFilterUtils;
import silent.lovelocketphotoframe.com.Utilities.HorizontalListView;
import silent.lovelocketphotoframe.com.Utilities.ImageStore;

/**
 * Handles clicks for every tool button itself, so a single onClick switches on the view id.
 */
public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These views and values are static, so they can be reached without an activity reference.
     * bindViews rebinds them to the newest editor's views each time it runs.
     */
    public static ImageView frameImage,overlayImage;
    public static FrameLayout listPanel;
    /**
     * The one sticker in edit mode, or null before any sticker is added. setActiveSticker and the
     * stickers' onEdit callbacks move edit mode so that only this sticker has it.
     */
    public static StickerView selectedSticker;
    public static SeekBar opacitySeek;
    /**
     * Last image drawn from mainFrame by saveAndShare. It stays set after the save attempt even
     * when writing the file fails.
     */
    public static Bitmap capturedBitmap;
    public static String savedPath;
    public static LinearLayout imageClickPanel,bottomPanel;
    public static boolean pickingImage = false;
    /**
     * Shared listener that takes the current sticker out of edit mode. Its null check makes it
     * harmless before the first sticker exists. Every panel tool click and any touch reaching
     * mainFrame's own listener call it.
     */
    public static EditStateListener editStateListener= new EditStateListener() {
        @Override
        public void exitEditMode() {
            if(ImageEditingActivity.selectedSticker!=null) {
                ImageEditingActivity.selectedSticker.setInEdit(false);
            }
        }
    };
    static {
        // Loads the native filter library once, when the class is first initialised. This makes
        // the native code available to the photofilters processors used in setupEffects before any
        // effect runs.
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Target of the rotate, flip, mirror and zoom buttons. The flip and mirror handlers cast its
     * drawable to BitmapDrawable, so it must show a bitmap before they are tapped.
     */
    public static ImageView editedImage;
    private FrameLayout mainFrame;
    private FrameLayout stickerLayer;
    private HorizontalListView frameList;
    private ArrayList<FrameItem> frameItems;
    private FrameAdapter frameAdapter;
    private LinearLayout adjustPanel;
    private LinearLayout huePanel;
    private SeekBar brightnessSeek;
    private SeekBar contrastSeek;
    private SeekBar saturationSeek;
    private SeekBar hueSeek;
    private HorizontalListView effectList;
    private EffectAdapter effectAdapter;
    /**
     * Position of the last tapped effect, from 0 (original photos) to 16.
     */
    private int selectedEffect;
    private CardView progressCard;
    /**
     * Hold the mutable ARGB_8888 copies of HomeActivity's photos that the chosen filter is run on.
     */
    private Bitmap boyBitmap,girlBitmap;
    private HorizontalListView stickerList;
    private HorizontalListView overlayList;
    private ArrayList<Integer> stickerResIds;
    private StickerAdapter stickerAdapter;
    private ImageView frameTool;
    private ImageView adjustTool;
    private ImageView stickerTool;
    private ImageView effectTool;
    private ImageView textTool;
    private ImageView backButton;
    private ImageView resetButton;
    private ImageView saveButton;
    private ImageView overlayTool;
    private ImageView hueTool;
    private TextView titleText;
    private int screenWidth, screenHeight;
    private ImageView galleryButton;
    private ImageView chooseBoyButton;
    private ImageView chooseGirlButton;
    private InterstitialAd interstitialAd;
    private ImageView panelBackButton;
    private ImageView rotateButton;
    private ImageView flipButton;
    private ImageView mirrorButton;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    ArrayList<FrameItem> effectItems;
    /**
     * Filter built for the last tapped effect other than 0. Position 0 leaves it unchanged and
     * sets noEffect instead.
     */
    com.zomato.photofilters.imageprocessors.Filter currentFilter;
    public ImageView boyImage;
    public ImageView girlImage;
    LinearLayout genderLayout;
    private FrameLayout galleryLayer;
    /**
     * One-shot flag read by the delayed effect task. True means show the original photos, and the
     * task clears it after use.
     */
    private boolean noEffect = false;
    /**
     * Every sticker added to stickerLayer, in insertion order, with brought-to-front stickers
     * moved to the end. onDelete and reset keep it in step with the layer.
     */
    private ArrayList<View> stickerViews = new ArrayList<View>();
    private boolean firstRun = true;

    /**
     * Renders the layout and all its children, at their current size, into a new ARGB_8888 bitmap.
     * The layout must already be measured, because a zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException. mainFrame is sized in bindViews to the
     * screen width, so a 1080-pixel-wide screen gives a 1080 x 1080 bitmap.
     */
    private Bitmap captureLayout(FrameLayout layout) {
        Bitmap bm = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        layout.draw(canvas);
        return bm;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a folder named after the app-name string at
     * the root of external storage, then asks the media scanner to index it. The file name comes
     * from the clock to the second, so two saves in the same second produce the same name and the
     * later write overwrites the file. Failures are caught here, reported with a toast, and
     * signalled to the caller by savedPath being null.
     */
    private void saveBitmap(Bitmap bmp) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // below throws and the catch handles it.
        folder.mkdirs();
        @SuppressLint("SimpleDateFormat") String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File outputFile = new File(folder, fileName);
        outputFile.renameTo(outputFile);
        // savedPath is assigned before the write and cleared again if the write below throws.
        savedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + fileName;
        try {
            // try-with-resources closes the stream even when compress or flush throws, before the
            // outer catch runs.
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            // Runs only after the write succeeded, so the scanner is asked about this file only
            // once it exists with its data.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
        } catch (Exception e) {
            e.printStackTrace();
            savedPath = null;
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the tint of all nine tool icons to white, then tints the chosen one with the
     * selection colour, so exactly one icon is marked after each call.
     */
    private void highlightTool(ImageView tool) {
        frameTool.setColorFilter(getResources().getColor(R.color.white));
        adjustTool.setColorFilter(getResources().getColor(R.color.white));
        effectTool.setColorFilter(getResources().getColor(R.color.white));
        stickerTool.setColorFilter(getResources().getColor(R.color.white));
        textTool.setColorFilter(getResources().getColor(R.color.white));
        resetButton.setColorFilter(getResources().getColor(R.color.white));
        hueTool.setColorFilter(getResources().getColor(R.color.white));
        overlayTool.setColorFilter(getResources().getColor(R.color.white));
        saveButton.setColorFilter(getResources().getColor(R.color.white));
        tool.setColorFilter(getResources().getColor(R.color.selecter_color));
        // setAnimation only attaches the slide-up animation; it plays when listPanel is next
        // drawn. It is attached again on every tool choice.
        listPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
    }

    /**
     * Takes the previous sticker out of edit mode before marking the new one, keeping at most one
     * sticker in edit mode. The argument must not be null, since setInEdit is called on it
     * directly.
     */
    private void setActiveSticker(StickerView view) {
        if(selectedSticker!=null)
        {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = view;
        selectedSticker.setInEdit(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        listPanel = findViewById(R.id.fl_list_panel);
        imageClickPanel = findViewById(R.id.imageclieck);
        bottomPanel = findViewById(R.id.bottomPanel);
        chooseBoyButton = findViewById(R.id.choose1);
        chooseGirlButton = findViewById(R.id.choose2);
        chooseBoyButton.setOnClickListener(this);
        chooseGirlButton.setOnClickListener(this);
        boyImage = findViewById(R.id.boyimg);
        girlImage = findViewById(R.id.girlimg);
        genderLayout = findViewById(R.id.genderll);

        frameTool = findViewById(R.id.frame);
        frameTool.setOnClickListener(this);

        adjustTool = findViewById(R.id.adjust);
        adjustTool.setOnClickListener(this);

        hueTool = findViewById(R.id.hue);
        hueTool.setOnClickListener(this);

        effectTool = findViewById(R.id.effect);
        effectTool.setOnClickListener(this);

        overlayTool = findViewById(R.id.overlay);
        overlayTool.setOnClickListener(this);

        stickerTool = findViewById(R.id.sticker);
        stickerTool.setOnClickListener(this);

        textTool = findViewById(R.id.text);
        textTool.setOnClickListener(this);

        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.titleImageEditing);
        backButton.setOnClickListener(this);

        resetButton = findViewById(R.id.reset);
        resetButton.setOnClickListener(this);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        // The screen size is read in pixels, but only the width is used: it makes mainFrame a
        // centred square as wide as the screen, for example 1080 x 1080 on a 1080 x 1920 display.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        mainFrame = findViewById(R.id.fl_main);
        mainFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER));
        // Returning false leaves the touch unconsumed. The listener only takes the selected
        // sticker out of edit mode when a touch reaches mainFrame's own listener.
        mainFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editStateListener.exitEditMode();
                return false;
            }
        });

        galleryLayer = findViewById(R.id.fl_gallery_img);
        // Both person images start from HomeActivity's original photos, the same bitmaps that
        // reset and the no-effect choice restore.
        boyImage.setImageBitmap(HomeActivity.boyPhoto);
        boyImage.setOnTouchListener(new TouchMoveListener());
        girlImage.setImageBitmap(HomeActivity.girlPhoto);
        girlImage.setOnTouchListener(new TouchMoveListener());

        frameImage = findViewById(R.id.frame_img);
        // frame1 is the frame shown on entry and the one confirmReset returns to.
        frameImage.setImageResource(R.drawable.frame1);
        if (firstRun) {
            firstRun = false;
        }
        overlayImage = findViewById(R.id.overlay_img);
        stickerLayer = findViewById(R.id.fl_sticker);
        // A touch reaching the sticker layer's own listener hides the opacity slider. Returning
        // false leaves the touch unconsumed.
        stickerLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                opacitySeek.setVisibility(View.GONE);
                return false;
            }
        });
        // Each setup fills one tool list. setupAdjustSeekBars also finds adjustPanel and huePanel,
        // which onClick toggles later, so all of these must run before any tool can be clicked.
        setupFrames();
        setupAdjustSeekBars();
        setupEffects();
        setupStickers();
        setupOverlays();
        // Starts with the frame tool marked, matching frameList being made visible at the end of
        // setupFrames.
        highlightTool(frameTool);
        galleryButton = findViewById(R.id.gallery);
        galleryButton.setOnClickListener(this);

        panelBackButton=findViewById(R.id.btnback);
        rotateButton=findViewById(R.id.btnRotate);
        flipButton=findViewById(R.id.btnflip);
        mirrorButton=findViewById(R.id.btnmirror);
        zoomInButton=findViewById(R.id.btnzoomin);
        zoomOutButton=findViewById(R.id.btnzoomout);


        // Hides the image-click panel and brings back the bottom tool bar and the list panel.
        panelBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageClickPanel.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.VISIBLE);
                listPanel.setVisibility(View.VISIBLE);

            }
        });

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap adds 20 degrees to the view's rotation about its pivot while the bitmap
                // stays as it is. After 18 taps the rotation reaches 360, which looks the same as
                // the start.
                editedImage.setRotation(editedImage.getRotation()+20);

            }
        });


        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a new bitmap mirrored left to right (x scaled by -1) and shows it. Each
                // tap creates another full-size bitmap, and two taps restore the original
                // orientation.
                Bitmap bitmap=((BitmapDrawable)editedImage.getDrawable()).getBitmap();
                Matrix matrix=new Matrix();
                matrix.preScale(-1,1);
                Bitmap reverse=bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                editedImage.setImageBitmap(reverse);

            }
        });


        mirrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works like the flip button but scales y by -1, so the picture turns upside down
                // rather than left to right.
                Bitmap bitmap=((BitmapDrawable)editedImage.getDrawable()).getBitmap();
                Matrix matrix=new Matrix();
                matrix.preScale(1,-1);
                Bitmap reverse=bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                editedImage.setImageBitmap(reverse);

            }
        });


        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Grows the view by 20 pixels each way from its current laid-out size, so 400 x
                // 300 becomes 420 x 320. The new FrameLayout params replace the old ones, so any
                // gravity or margins set earlier no longer apply.
                editedImage.setLayoutParams(new FrameLayout.LayoutParams(editedImage.getWidth()+20, editedImage.getHeight()+20));

            }
        });


        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shrinks the view by 20 pixels each way from its current laid-out size, so 420 x
                // 320 becomes 400 x 300, again with fresh params.
                editedImage.setLayoutParams(new FrameLayout.LayoutParams(editedImage.getWidth()-20, editedImage.getHeight()-20));

            }
        });

    }

    /**
     * Lists the overlay images, where position 0 means no overlay, and wires the opacity slider
     * that fades the overlay view.
     */
    private void setupOverlays() {
        // Index i of this array is the list position, so the adapter and the click handler rely on
        // the same order. Entry 0 is the no-overlay choice.
        final int[] overlayResIds = {R.mipmap.no_image
                ,R.drawable.galaxy_00001
                ,R.drawable.galaxy_00002
                ,R.drawable.galaxy_00003
                ,R.drawable.galaxy_00004
                ,R.drawable.galaxy_00005
                ,R.drawable.galaxy_00006
                ,R.drawable.galaxy_00007
                ,R.drawable.galaxy_00008
                ,R.drawable.galaxy_00009
                ,R.drawable.galaxy_00010
        };
        overlayList = findViewById(R.id.hlv_overlay);
        final OverlayAdapter adapter = new OverlayAdapter(this, overlayResIds);
        overlayList.setAdapter(adapter);
        opacitySeek = findViewById(R.id.seek_opacity);
        opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Converts slider progress to a view alpha by dividing by 255, so 255 gives 1.0
                // and 128 gives about 0.5. Only the overlay view's alpha changes, not the bitmap.
                overlayImage.setAlpha(i / 255.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        overlayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int vis = View.VISIBLE;
                // Position 0 hides both the overlay and its opacity slider. Any other position
                // shows the chosen image and the slider and keeps the current alpha.
                if (i==0) {
                    overlayImage.setVisibility(View.GONE);
                    vis = View.GONE;
                } else {
                    overlayImage.setVisibility(View.VISIBLE);
                    overlayImage.setImageResource(overlayResIds[i]);
                }
                opacitySeek.setVisibility(vis);
                // The adapter stores the tapped position, and notifyDataSetChanged redraws the
                // list so that item appears selected.
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Lists the 20 frames and marks the position held in ImageStore.selectedFrame. A tap swaps the
     * frame image drawn over the photos.
     */
    private void setupFrames() {
        frameList = findViewById(R.id.hlv_frame);
        frameItems = new ArrayList<FrameItem>();
        // Each item is given the same drawable twice; this class reads only getResId, when a frame
        // is tapped.
        frameItems.add(new FrameItem(R.drawable.frame1, R.drawable.frame1));
        frameItems.add(new FrameItem(R.drawable.frame2, R.drawable.frame2));
        frameItems.add(new FrameItem(R.drawable.frame3, R.drawable.frame3));
        frameItems.add(new FrameItem(R.drawable.frame4, R.drawable.frame4));
        frameItems.add(new FrameItem(R.drawable.frame5, R.drawable.frame5));
        frameItems.add(new FrameItem(R.drawable.frame6, R.drawable.frame6));
        frameItems.add(new FrameItem(R.drawable.frame7, R.drawable.frame7));
        frameItems.add(new FrameItem(R.drawable.frame8, R.drawable.frame8));
        frameItems.add(new FrameItem(R.drawable.frame9, R.drawable.frame9));
        frameItems.add(new FrameItem(R.drawable.frame10, R.drawable.frame10));
        frameItems.add(new FrameItem(R.drawable.frame11, R.drawable.frame11));
        frameItems.add(new FrameItem(R.drawable.frame12, R.drawable.frame12));
        frameItems.add(new FrameItem(R.drawable.frame13, R.drawable.frame13));
        frameItems.add(new FrameItem(R.drawable.frame14, R.drawable.frame14));
        frameItems.add(new FrameItem(R.drawable.frame15, R.drawable.frame15));
        frameItems.add(new FrameItem(R.drawable.frame16, R.drawable.frame16));
        frameItems.add(new FrameItem(R.drawable.frame17, R.drawable.frame17));
        frameItems.add(new FrameItem(R.drawable.frame18, R.drawable.frame18));
        frameItems.add(new FrameItem(R.drawable.frame19, R.drawable.frame19));
        frameItems.add(new FrameItem(R.drawable.frame20, R.drawable.frame20));

        frameAdapter = new FrameAdapter(this, frameItems);
        frameList.setAdapter(frameAdapter);

        // The starting highlight comes from the shared ImageStore.selectedFrame. It only marks a
        // list item and does not change frameImage.
        frameAdapter.setSelectedPosition(ImageStore.selectedFrame);
        frameAdapter.notifyDataSetChanged();

        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                frameAdapter.setSelectedPosition(i);
                frameAdapter.notifyDataSetChanged();
                frameImage.setImageResource(frameItems.get(i).getResId());
            }
        });

        frameList.setVisibility(View.VISIBLE);
    }

    /**
     * Wires four sliders, each with range 0 to 100. Brightness, contrast and saturation each
     * rebuild one filter from the current progress of all three, so moving one keeps the other two
     * values. Hue builds its filter from its own progress alone. Each listener sets the same
     * filter on both person images.
     */
    private void setupAdjustSeekBars() {
        adjustPanel = findViewById(R.id.ll_adjust);
        huePanel = findViewById(R.id.ll_hue);
        brightnessSeek = findViewById(R.id.seek_brightness);

        // The listener is attached only after this line, so setting the starting value fires
        // nothing.
        brightnessSeek.setProgress(0);
        brightnessSeek.setMax(100);
        brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Passes the three slider values, plus 0 as the fourth argument, to
                // ColorFilterUtils.adjustColor. setColorFilter replaces whatever filter the view
                // had, including one set by the hue slider.
                boyImage.setColorFilter(ColorFilterUtils.adjustColor(brightnessSeek.getProgress(), contrastSeek.getProgress(), saturationSeek.getProgress(), 0));
                girlImage.setColorFilter(ColorFilterUtils.adjustColor(brightnessSeek.getProgress(), contrastSeek.getProgress(), saturationSeek.getProgress(), 0));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        hueSeek = findViewById(R.id.seek_hue);
        hueSeek.setProgress(0);
        hueSeek.setMax(100);
        hueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The hue filter likewise replaces the view's current colour filter, including one
                // set by the three adjust sliders.
                boyImage.setColorFilter(ColorFilterUtils.adjustHue(i));
                girlImage.setColorFilter(ColorFilterUtils.adjustHue(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        contrastSeek = findViewById(R.id.seek_contrast);
        contrastSeek.setProgress(0);
        contrastSeek.setMax(100);
        contrastSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                boyImage.setColorFilter(ColorFilterUtils.adjustColor(brightnessSeek.getProgress(), contrastSeek.getProgress(), saturationSeek.getProgress(), 0));
                girlImage.setColorFilter(ColorFilterUtils.adjustColor(brightnessSeek.getProgress(), contrastSeek.getProgress(), saturationSeek.getProgress(), 0));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        saturationSeek = findViewById(R.id.seek_saturation);
        saturationSeek.setProgress(0);
        saturationSeek.setMax(100);
        saturationSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                boyImage.setColorFilter(ColorFilterUtils.adjustColor(brightnessSeek.getProgress(), contrastSeek.getProgress(), saturationSeek.getProgress(), 0));
                girlImage.setColorFilter(ColorFilterUtils.adjustColor(brightnessSeek.getProgress(), contrastSeek.getProgress(), saturationSeek.getProgress(), 0));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Lists 17 effect entries, all with the same thumbnail. Position 0 restores the original
     * photos, and positions 1 to 16 each map to the FilterPack filter with that number. A tap
     * records the choice at once but applies it two seconds later while the progress card is
     * shown.
     */
    private void setupEffects() {
        effectList = findViewById(R.id.hlv_effect);
        effectItems = new ArrayList<FrameItem>();
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        effectItems.add(new FrameItem(R.mipmap.theme_thumb));

        effectAdapter = new EffectAdapter(this, effectItems);
        progressCard = findViewById(R.id.llProgress);
        effectList.setAdapter(effectAdapter);

        effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The progress card is shown before the switch and hidden by the delayed task once
                // the images are set.
                progressCard.setVisibility(View.VISIBLE);
                effectAdapter.setSelectedPosition(i);
                effectAdapter.notifyDataSetChanged();
                selectedEffect = i;
                // Only the filter is built here. Position 0 sets noEffect and keeps currentFilter,
                // which tells the delayed task to skip filtering.
                switch (i) {
                    case 0:
                        noEffect = true;
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 1:
                        currentFilter = FilterPack.getEffect1Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 2:
                        currentFilter = FilterPack.getEffect2Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 3:
                        currentFilter = FilterPack.getEffect3Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 4:
                        currentFilter = FilterPack.getEffect4Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 5:
                        currentFilter = FilterPack.getEffect5Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 6:
                        currentFilter = FilterPack.getEffect6Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 7:
                        currentFilter = FilterPack.getEffect7Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 8:
                        currentFilter = FilterPack.getEffect8Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 9:
                        currentFilter = FilterPack.getEffect9Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 10:
                        currentFilter = FilterPack.getEffect10Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 11:
                        currentFilter = FilterPack.getEffect11Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 12:
                        currentFilter = FilterPack.getEffect12Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 13:
                        currentFilter = FilterPack.getEffect13Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 14:
                        currentFilter = FilterPack.getEffect14Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 15:
                        currentFilter = FilterPack.getEffect15Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                    case 16:
                        currentFilter = FilterPack.getEffect16Filter(getApplicationContext());
                        Log.i("","onItemClick: "+selectedEffect);
                        break;
                }
                // Handler() binds to the looper of the thread running this click, which is the
                // main thread. The task therefore runs on the UI thread after 2000 ms and may
                // update the views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pending no-effect choice shows HomeActivity's originals and clears the
                        // flag, so the next tap filters again.
                        if (noEffect) {
                            boyImage.setImageBitmap(HomeActivity.boyPhoto);
                            girlImage.setImageBitmap(HomeActivity.girlPhoto);
                            noEffect = false;
                        } else {
                            // Filtering runs on fresh mutable ARGB_8888 copies, so no effect ever
                            // changes HomeActivity's originals. Each effect starts from the
                            // unfiltered photo rather than from the previous result.
                            boyBitmap = HomeActivity.boyPhoto.copy(Bitmap.Config.ARGB_8888, true);
                            girlBitmap = HomeActivity.girlPhoto.copy(Bitmap.Config.ARGB_8888, true);
                            boyImage.setImageBitmap(currentFilter.processFilter(boyBitmap));
                            girlImage.setImageBitmap(currentFilter.processFilter(girlBitmap));
                        }
                        progressCard.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Lists the sticker drawables. A tap adds a new sticker view built from the tapped drawable to
     * stickerLayer, records it in stickerViews and makes it the one in edit mode.
     */
    private void setupStickers() {

        stickerList = findViewById(R.id.hlv_sticker);
        // List position i maps to stickerResIds.get(i), so the adapter and the click handler share
        // this order.
        stickerResIds = new ArrayList<Integer>();
        stickerResIds.add(R.drawable.image_1);
        stickerResIds.add(R.drawable.image_2);
        stickerResIds.add(R.drawable.image_3);
        stickerResIds.add(R.drawable.image_4);
        stickerResIds.add(R.drawable.image_5);
        stickerResIds.add(R.drawable.image_6);
        stickerResIds.add(R.drawable.image_7);
        stickerResIds.add(R.drawable.image_8);
        stickerResIds.add(R.drawable.image_9);
        stickerResIds.add(R.drawable.image_10);
        stickerResIds.add(R.drawable.image_11);
        stickerResIds.add(R.drawable.image_12);
        stickerResIds.add(R.drawable.image_13);
        stickerResIds.add(R.drawable.image_14);
        stickerResIds.add(R.drawable.image_15);
        stickerResIds.add(R.drawable.image_17);
        stickerResIds.add(R.drawable.image_18);
        stickerResIds.add(R.drawable.image_19);
        stickerResIds.add(R.drawable.image_20);
        stickerResIds.add(R.drawable.image_21);
        stickerResIds.add(R.drawable.image_22);
        stickerResIds.add(R.drawable.image_23);
        stickerResIds.add(R.drawable.image_24);
        stickerResIds.add(R.drawable.image_25);
        stickerResIds.add(R.drawable.image_27);
        stickerResIds.add(R.drawable.image_28);
        stickerResIds.add(R.drawable.image_29);
        stickerResIds.add(R.drawable.image_30);
        stickerResIds.add(R.drawable.image_31);
        stickerResIds.add(R.drawable.image_32);
        stickerResIds.add(R.drawable.image_33);
        stickerResIds.add(R.drawable.image_34);
        stickerResIds.add(R.drawable.image_35);
        stickerResIds.add(R.drawable.image_37);
        stickerResIds.add(R.drawable.image_38);
        stickerResIds.add(R.drawable.image_39);
        stickerResIds.add(R.drawable.image_40);
        stickerResIds.add(R.drawable.image_41);
        stickerResIds.add(R.drawable.image_42);
        stickerResIds.add(R.drawable.image_43);
        stickerResIds.add(R.drawable.image_44);
        stickerAdapter = new StickerAdapter(this, stickerResIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final StickerView sticker = new StickerView(ImageEditingActivity.this);
                // decodeResource makes a new bitmap on every tap, so adding the same sticker twice
                // gives two independent views.
                sticker.setBitmap(BitmapFactory.decodeResource(getResources(), stickerResIds.get(i)));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {

                        // Keeps stickerViews in step with the layer when a sticker removes itself.
                        stickerViews.remove(sticker);
                        stickerLayer.removeView(sticker);

                    }

                    @Override
                    public void onEdit(StickerView view) {

                        // Moves edit mode from the current sticker to the one the user touched.
                        // setActiveSticker set selectedSticker when this sticker was added, and
                        // nothing here sets it back to null.
                        selectedSticker.setInEdit(false);
                        selectedSticker = view;
                        selectedSticker.setInEdit(true);

                    }

                    @Override
                    public void onBringToFront(StickerView view) {

                        // Moves the sticker to the end of stickerViews unless it is already last.
                        // Only this list is reordered: with A, B, C, bringing A forward gives B,
                        // C, A.
                        int index = stickerViews.indexOf(view);
                        if (index==stickerViews.size()-1) {
                            return;
                        }
                        StickerView sticker = (StickerView) stickerViews.remove(index);
                        stickerViews.add(stickerViews.size(), sticker);

                    }
                });
                // addView with lp puts these MATCH_PARENT params on the sticker in place of the
                // 200 x 200 ones set on the next line, so the sticker view fills stickerLayer.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                stickerLayer.addView(sticker, lp);
                stickerViews.add(sticker);
                // Makes the new sticker the one in edit mode and takes the previous one out of it.
                setActiveSticker(sticker);

            }
        });
    }

    /**
     * Asks, through a chooser, for any app that can return an image. The result arrives in
     * onActivityResult with request code 110.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 110);
    }

    /**
     * Only the YES button reverts. It restores HomeActivity's photos with new touch listeners,
     * puts frame1 back, removes every sticker from both the layer and stickerViews, and zeroes the
     * four sliders. NO just cancels the dialog.
     */
    private void confirmReset() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage("Are you sure you want to revert all changes?");
        adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                boyImage.setImageBitmap(HomeActivity.boyPhoto);
                boyImage.setOnTouchListener(new TouchMoveListener());
                girlImage.setImageBitmap(HomeActivity.girlPhoto);
                girlImage.setOnTouchListener(new TouchMoveListener());
                frameImage.setImageResource(R.drawable.frame1);
                // The layer and stickerViews are cleared together so they keep matching.
                stickerLayer.removeAllViews();
                stickerViews.clear();
                // setProgress notifies the listeners when the value changes, which re-applies the
                // hue and adjust filters with the zero values.
                hueSeek.setProgress(0);
                brightnessSeek.setProgress(0);
                contrastSeek.setProgress(0);
                saturationSeek.setProgress(0);
            }
        });
        adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        adb.show();
    }

    /**
     * The capture and save must finish before ShareActivity starts, and it starts only when the
     * file was written. The bitmap is kept in the static capturedBitmap and its file path in
     * savedPath. Request code 121 lets onActivityResult close this screen when sharing succeeds.
     */
    private void saveAndShare() {
        capturedBitmap = captureLayout(mainFrame);
        saveBitmap(capturedBitmap);
        if (savedPath != null) startActivityForResult(new Intent(ImageEditingActivity.this, ShareActivity.class), 121);
        // The ad is offered even when the save failed, and it is shown only if one has finished
        // loading.
        showInterstitialAd();
    }

    /**
     * Scales every pixel's alpha by opacity/255 with a DST_IN fill. The fill colour is black with
     * alpha equal to opacity, and DST_IN keeps the destination scaled by that alpha: opacity 128
     * halves each pixel's alpha and 255 leaves it unchanged. The mask keeps only the low eight
     * bits, so 300 becomes 44. A mutable input is changed in place and returned, while an
     * immutable one is copied first, so callers must use the returned bitmap.
     */
    public Bitmap applyAlphaMask(Bitmap src, int opacity) {
        Bitmap bmOut = src;

        // Ensure that the Bitmap is mutable
        if (!bmOut.isMutable()) {
            bmOut = bmOut.copy(Bitmap.Config.ARGB_8888, true);
        }

        // Create canvas with the bitmapOut & draw the color on it
        Canvas canvas = new Canvas(bmOut);

        // make sure opacity is between 0-255
        opacity = opacity & 0xFF;

        // Draw the color on the canvas with the opacity
        canvas.drawColor((opacity << 24), PorterDuff.Mode.DST_IN);

        return bmOut;
    }

    /**
     * Creates the interstitial with the ad unit id from resources and a listener that passes each
     * callback to AdListener's default. Only onAdOpened adds work, loading the next ad so one can
     * be ready for a later save. It must run before loadInterstitialAd or showInterstitialAd can
     * do anything, since both skip a null interstitialAd.
     */
    public void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                loadInterstitialAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Starts a load that finishes later. showInterstitialAd displays the ad only once isLoaded
     * reports true, so a save soon after onCreate may show nothing.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Does nothing when no ad exists or the last load has not finished.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* adding text on image code */
        {
            if (resultCode==RESULT_OK&&requestCode==111) {
                final StickerView sticker = new StickerView(ImageEditingActivity.this);
                // ImageStore.textBitmap is replaced by a copy faded with ImageStore.textOpacity,
                // then by a copy at twice the size, so 150 x 60 becomes 300 x 120. Passing false
                // scales without smoothing.
                ImageStore.textBitmap = applyAlphaMask(ImageStore.textBitmap, ImageStore.textOpacity);
                ImageStore.textBitmap = Bitmap.createScaledBitmap(ImageStore.textBitmap, 2 * ImageStore.textBitmap.getWidth(), 2 * ImageStore.textBitmap.getHeight(), false);
                sticker.setBitmap(ImageStore.textBitmap);
                // Uses the same delete, edit and bring-to-front handling as the picture stickers
                // in setupStickers.
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {

                        stickerViews.remove(sticker);
                        stickerLayer.removeView(sticker);

                    }

                    @Override
                    public void onEdit(StickerView view) {

                        selectedSticker.setInEdit(false);
                        selectedSticker = view;
                        selectedSticker.setInEdit(true);

                    }

                    @Override
                    public void onBringToFront(StickerView view) {

                        int index = stickerViews.indexOf(view);
                        if (index==stickerViews.size()-1) {
                            return;
                        }
                        StickerView sticker = (StickerView) stickerViews.remove(index);
                        stickerViews.add(stickerViews.size(), sticker);

                    }
                });
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                stickerLayer.addView(sticker, lp);
                stickerViews.add(sticker);
                setActiveSticker(sticker);

            }
        }
        // A RESULT_OK return from ShareActivity finishes the editor, which returns the user to the
        // previous screen in the task.
        if (requestCode==121&&resultCode==RESULT_OK) {
            finish();
        }
        if (requestCode==110) {
            if (resultCode==RESULT_OK) {
                // Only a result carrying a content Uri is used; a cancelled pick or a missing Uri
                // is ignored.
                if (data!=null && data.getData()!=null) {
                    Uri uri = data.getData();
                    try {
                        // The full-size image is stored in ImageStore.galleryBitmap before
                        // CropImageActivity starts. If decoding throws IOException, the crop
                        // screen is not opened and only the stack trace is printed.
                        ImageStore.galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        startActivity(new Intent(ImageEditingActivity.this, CropImageActivity.class));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    }
    @Override
    public void onBackPressed() {
        // Keeps the default behaviour, which finishes this screen. The toolbar back icon also
        // routes here.
        super.onBackPressed();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame:
                editStateListener.exitEditMode();
                if (frameList.getVisibility()==View.VISIBLE) {
                frameList.setVisibility(View.GONE);
            } else {
                frameList.setVisibility(View.VISIBLE);
            }
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                highlightTool(frameTool);
                break;
            // Opens AddTextActivity with request code 111. The finished text comes back through
            // onActivityResult as a new sticker.
            case R.id.text:
                editStateListener.exitEditMode();
                frameList.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                Intent textIntent = new Intent(this, AddTextActivity.class);
                startActivityForResult(textIntent, 111);
                highlightTool(textTool);
                break;
            case R.id.adjust:
                editStateListener.exitEditMode();
                if (adjustPanel.getVisibility()==View.VISIBLE) {
                adjustPanel.setVisibility(View.GONE);
            } else {
                adjustPanel.setVisibility(View.VISIBLE);
            }
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                highlightTool(adjustTool);
                break;
            case R.id.hue:
                editStateListener.exitEditMode();
                if (huePanel.getVisibility()==View.VISIBLE) {
                huePanel.setVisibility(View.GONE);
            } else {
                huePanel.setVisibility(View.VISIBLE);
            }
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                highlightTool(hueTool);
                break;
            case R.id.effect:
                editStateListener.exitEditMode();
                if (effectList.getVisibility()==View.VISIBLE) {
                effectList.setVisibility(View.GONE);
            } else {
                effectList.setVisibility(View.VISIBLE);
            }
                frameList.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                highlightTool(effectTool);
                break;
            case R.id.sticker:
                editStateListener.exitEditMode();
                if (stickerList.getVisibility()==View.VISIBLE) {
                stickerList.setVisibility(View.GONE);
            } else {
                stickerList.setVisibility(View.VISIBLE);
            }
                frameList.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                highlightTool(stickerTool);
                break;
            case R.id.overlay:
                editStateListener.exitEditMode();
                if (overlayList.getVisibility()==View.VISIBLE) {
                overlayList.setVisibility(View.GONE);
            } else {
                overlayList.setVisibility(View.VISIBLE);
            }
                frameList.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                highlightTool(overlayTool);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // Hides the panels and the overlay image, then asks for confirmation. The actual
            // revert happens only in the dialog's YES handler.
            case R.id.reset:
                editStateListener.exitEditMode();
                frameList.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                overlayImage.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                opacitySeek.setVisibility(View.GONE);
                highlightTool(resetButton);
                confirmReset();
                break;
            case R.id.save:
                // Edit mode is cleared and the panels are hidden before saveAndShare, so no
                // sticker is in edit mode when mainFrame is drawn into the bitmap. highlightTool
                // runs after the capture.
                editStateListener.exitEditMode();
                frameList.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                huePanel.setVisibility(View.GONE);
                opacitySeek.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                genderLayout.setVisibility(View.GONE);
                saveAndShare();
                highlightTool(saveButton);
                break;
            case R.id.gallery:
                openGallery();
                break;
            // Records which person slot, 1 or 2, the picked image is for. onResume later reads
            // HomeActivity.photoSlot to refresh only that image.
            case R.id.choose1:
                HomeActivity.photoSlot = 1;
                pickingImage = true;
                openGallery();
                break;
            case R.id.choose2:
                HomeActivity.photoSlot = 2;
                pickingImage = true;
                openGallery();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_editing);

        setupInterstitialAd();
        loadInterstitialAd();

        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (HomeActivity.photoSlot == 1) {
            boyImage.setImageBitmap(HomeActivity.boyPhoto);
        } else if (HomeActivity.photoSlot == 2) {
            girlImage.setImageBitmap(HomeActivity.girlPhoto);
        }
    }
}
