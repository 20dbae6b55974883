/*
 * Runs a screen where the user types a line of text, styles it, and then hands it back to the
 * caller as a bitmap. onCreate sets the layout and then calls bindViews, which finds every view,
 * loads the color arrays and fills the font, color, background and pattern lists. It also wires
 * the tool buttons so that opening one option panel hides the others. Each style choice is applied
 * directly to the TextView resultText. The done button renders that view into
 * ImageStore.textBitmap, stores the opacity in ImageStore.textOpacity, sets the static
 * textConfirmed flag and finishes with RESULT_OK.
 */
package silent.lovelocketphotoframe.com.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import gc.BgColorAdapter;
import gc.ColorAdapter;
import gc.FontAdapter;
import gc.PatternAdapter;

import java.io.IOException;

import silent.lovelocketphotoframe.com.R;
import silent.lovelocketphotoframe.com.Utilities.HorizontalListView;
import silent.lovelocketphotoframe.com.Utilities.ImageStore;

/**
 * Text styling activity whose state lives in its views; only the captured bitmap, opacity, flag
 * and font paths outlive it, through static fields.
 */
@SuppressLint("Range")
public class AddTextActivity extends AppCompatActivity {
    /**
     * Filled by setupFontList with asset paths of the form "font/<name>", in the same order as the
     * font list items, so a clicked position indexes it directly; stays null if listing the folder
     * fails on the first run.
     */
    public static String[] fontFiles;
    /**
     * Set to true only when done is pressed with non-empty text; nothing in this class sets it
     * back to false.
     */
    public static boolean textConfirmed = false;
    HorizontalListView bgList;
    HorizontalListView colorList;
    LinearLayout bgButton;
    LinearLayout bgPanel;
    HorizontalListView fontList;
    LinearLayout fontButton;
    LinearLayout fontPanel;
    LinearLayout colorButton;
    LinearLayout colorPanel;
    LinearLayout shadowButton;
    ImageView shadowIcon;
    /**
     * True while no shadow is applied: a tap while it is true adds the shadow and clears the flag,
     * and a tap while it is false removes the shadow and sets the flag again.
     */
    boolean shadowEnabled = true;
    LinearLayout opacityButton;
    LinearLayout opacityPanel;
    LinearLayout sizeButton;
    LinearLayout sizePanel;
    LinearLayout textureButton;
    LinearLayout texturePanel;
    EditText editText;
    LinearLayout editTextContainer;
    public int[] rainbowColors;
    public int[] textColors;
    HorizontalListView textureList;
    private TextView titleView;
    /**
     * Set with fontIndex whenever a font is picked, recording the chosen position in fontFiles.
     */
    boolean fontChanged;
    int fontIndex;
    float scale = 1f;

    ImageView doneIcon;
    TextView resultText;
    private SeekBar sizeSeekBar;
    private SeekBar opacitySeekBar;
    private ImageView doneButton;
    private ImageView closeIcon;

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current width and height by drawing its
     * background drawable and then the view itself. The view must already be laid out, because
     * Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // A new ARGB_8888 bitmap starts fully transparent, so with no background the area
            // behind the text stays transparent.
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Hides the soft keyboard using the window token of the focused view. A detached placeholder
     * View is used when nothing has focus, so getWindowToken is never called on null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void bindViews() {
        this.closeIcon = findViewById(R.id.close);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the preview and the opacity bar before cancelling, so the next opening
                // starts from empty black text on a clear background.
                resultText.setText("");
                resultText.clearFocus();
                resultText.setAlpha(255f);
                opacitySeekBar.setProgress(255);
                resultText.setBackgroundColor(Color.TRANSPARENT);
                resultText.setTextColor(Color.BLACK);
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        this.titleView = findViewById(R.id.titleAddText);
        titleView.setTypeface(ImageStore.getTypeface(this));
        this.doneIcon = findViewById(R.id.editDone);
        doneIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the typed text into the preview without closing the screen or touching
                // any styling.
                resultText.setText(editText.getText()
                        .toString());
            }
        });
        this.doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty preview shows an error on resultText and keeps the screen open; only
                // non-empty text is captured.
                if (resultText.length() != 0) {
                    textConfirmed = true;
                    // Read before the reset below sets the bar back to 255; progress runs from 0
                    // up to the bar's maximum.
                    ImageStore.textOpacity = opacitySeekBar.getProgress();
                    // The cursor is hidden before capture so it is not drawn into the bitmap, and
                    // the capture must come before the resets that follow, which clear the text
                    // and colors.
                    resultText.setCursorVisible(false);
                    ImageStore.textBitmap = captureView(resultText);
                    resultText.setText("");
                    resultText.clearFocus();
                    resultText.setAlpha(255f);
                    opacitySeekBar.setProgress(255);
                    resultText.setBackgroundColor(Color.TRANSPARENT);
                    resultText.setTextColor(Color.BLACK);
                    // Matches the hint color to the reset text color so the empty preview reads
                    // consistently the next time.
                    resultText.setHintTextColor(resultText.getCurrentTextColor());
                    // The close button returns RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                resultText.setError("Please Enter Something !!");
            }
        });
        this.editTextContainer = findViewById(R.id.edittextLL);
        editTextContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(resultText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                resultText.requestFocus();
            }
        });
        this.editText = findViewById(R.id.edittext);
        this.resultText = findViewById(R.id.resultTextview);
        this.fontButton = findViewById(R.id.text_font);
        this.colorButton = findViewById(R.id.text_color);
        this.shadowButton = findViewById(R.id.text_shadow);
        this.shadowIcon = findViewById(R.id.ic_shadow);
        this.bgButton = findViewById(R.id.text_bg);
        this.sizeButton = findViewById(R.id.text_size);
        this.opacityButton = findViewById(R.id.text_opacity);
        this.textureButton = findViewById(R.id.text_bg_texture);
        this.fontPanel = findViewById(R.id.textfontLL);
        this.colorPanel = findViewById(R.id.textcolorLL);
        this.bgPanel = findViewById(R.id.textbgLL);
        this.texturePanel = findViewById(R.id.textureLL);
        this.opacityPanel = findViewById(R.id.textopacityLL);
        this.sizePanel = findViewById(R.id.textsizeLL);
        this.fontList = findViewById(R.id.fontGV);
        this.colorList = findViewById(R.id.colorGV);
        this.bgList = findViewById(R.id.bgGV);
        this.textureList = findViewById(R.id.textureGv);
        this.opacitySeekBar = findViewById(R.id.seek_opacity);
        this.opacitySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Maps progress onto the view alpha range: 255 gives 1.0 (opaque), 128 gives about
                // 0.502, and 0 hides the text.
                resultText.setAlpha(i / 255f);
            }
        });
        this.sizeSeekBar = findViewById(R.id.seek_size);
        this.sizeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Progress is the text size in raw pixels. For example, 40 gives 40px text, and 0
                // gives zero-size text.
                resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, i);
            }
        });
        // Must run before setupColorList and setupBgList, because both pass textColors to their
        // adapters and index into it on click.
        loadColors();
        setupColorList();
        setupFontList();
        setupBgList();
        setupTextureList();
        // The font panel is not hidden here, so it keeps whatever visibility the layout gives it.
        this.colorPanel.setVisibility(View.GONE);
        this.bgPanel.setVisibility(View.GONE);
        this.opacityPanel.setVisibility(View.GONE);
        this.sizePanel.setVisibility(View.GONE);
        this.texturePanel.setVisibility(View.GONE);
        this.fontButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddTextActivity.this);
                // Each tool button only opens its own panel and closes the other five; tapping the
                // button of a panel that is already open changes nothing.
                if (fontPanel.getVisibility() == View.GONE) {
                    fontPanel.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.GONE);
                    bgPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                }
            }
        });
        this.colorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddTextActivity.this);
                if (colorPanel.getVisibility() == View.GONE) {
                    colorList.setVisibility(View.GONE);
                    colorList.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    bgPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                }
            }
        });
        this.bgButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddTextActivity.this);
                if (bgPanel.getVisibility() == View.GONE) {
                    bgPanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                }
            }
        });
        this.shadowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddTextActivity.this);
                if (shadowEnabled) {
                    // Adds a black shadow with a radius of 3 px, offset 1 px to the left and 1 px
                    // down.
                    resultText.setShadowLayer(3.0f, -1.0f, 1.0f, Color.BLACK);
                    AddTextActivity.this.shadowIcon.setImageResource(R.drawable.ic_shadow_fill);
                    shadowEnabled = false;
                } else {
                    AddTextActivity.this.shadowIcon.setImageResource(R.drawable.ic_shadow);
                    // A radius of 0 removes the shadow layer, so the white color here has no
                    // visible effect.
                    resultText.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
                    shadowEnabled = true;
                }
            }
        });
        this.opacityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddTextActivity.this);
                if (opacityPanel.getVisibility() == View.GONE) {
                    opacityPanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    bgPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                }
            }
        });
        this.sizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddTextActivity.this);
                if (sizePanel.getVisibility() == View.GONE) {
                    sizePanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    bgPanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                }
            }
        });
        this.textureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddTextActivity.this);
                if (texturePanel.getVisibility() == View.GONE) {
                    texturePanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    bgPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupTextureList() {
        // Ten pattern drawables; a clicked position i picks patternIds[i], so this array and the
        // adapter must stay the same length and in the same order.
        final int[] patternIds = new int[]{R.drawable.pattern_01, R.drawable.pattern_02, R.drawable.pattern_03, R.drawable.pattern_04, R.drawable.pattern_05, R.drawable.pattern_06, R.drawable.pattern_07, R.drawable.pattern_08, R.drawable.pattern_09, R.drawable.pattern_10};
        this.textureList.setAdapter(new PatternAdapter(this, patternIds));
        this.textureList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Decodes the pattern resource again on every click and tiles it in both
                // directions, so the pattern fills glyphs of any size.
                BitmapShader bitmapShader = new BitmapShader(BitmapFactory.decodeResource(AddTextActivity.this.getResources(), patternIds[i]), TileMode.REPEAT, TileMode.REPEAT);
                // The pattern shader is drawn on a software layer.
                resultText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The shader stays on the text paint for the rest of this screen; nothing in this
                // class removes it.
                resultText.getPaint().setShader(bitmapShader);
            }
        });
    }

    private void setupFontList() {
        try {
            // list returns names relative to the folder, so the loop below adds the folder prefix
            // that createFromAsset needs; for example, "a.ttf" becomes "font/a.ttf".
            fontFiles = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the folder could not be listed, the font list gets no adapter and no click handler.
        if (fontFiles != null) {
            for (int i = 0; i < fontFiles.length; i++) {
                fontFiles[i] = "font/" + fontFiles[i];
            }
            this.fontList.setAdapter(new FontAdapter(this, fontFiles));
            this.fontList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    // Loads a new Typeface from assets on each click rather than reusing an
                    // earlier one.
                    resultText.setTypeface(Typeface.createFromAsset(AddTextActivity.this.getAssets(), fontFiles[i]));
                    AddTextActivity.this.fontChanged = true;
                    AddTextActivity.this.fontIndex = i;
                }
            });
        }
    }

    private void setupColorList() {
        // The text color list and the background list share textColors, so the same position gives
        // the same color in both.
        this.colorList.setAdapter(new ColorAdapter(this, textColors));
        this.colorList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                resultText.setTextColor(textColors[i]);
                resultText.setHintTextColor(textColors[i]);
            }
        });
    }

    private void setupBgList() {
        this.bgList.setAdapter(new BgColorAdapter(this, textColors));
        this.bgList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                resultText.setBackgroundColor(textColors[i]);
            }
        });
    }

    /**
     * Copies the rainbow and textcolorarr resource arrays into int arrays, recycling each
     * TypedArray once it has been read. Any entry that is not a color becomes 0, which is fully
     * transparent.
     */
    public void loadColors() {
        TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        this.rainbowColors = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            this.rainbowColors[i] = typedArray.getColor(i, 0);
        }
        typedArray.recycle();
        typedArray = getApplication().getResources().obtainTypedArray(R.array.textcolorarr);
        this.textColors = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            this.textColors[i] = typedArray.getColor(i, 0);
        }
        typedArray.recycle();
    }

    /**
     * setContentView must run before bindViews, because every findViewById call there looks up
     * views in this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textdemolayout);
        bindViews();
    }
}
