/*
 * Immutable pair of drawable ids.
 */
package model;

/**
 * A list entry: the thumbnail shown in the list and the image that choosing it shows.
 */
public class FrameItem {
    private final int thumbId;
    private final int resId;

    public FrameItem(int thumbId, int resId) {
        this.thumbId = thumbId;
        this.resId = resId;
    }

    /**
     * Uses one drawable as both the thumbnail and the shown image, as the overlay, sticker and
     * pattern lists do.
     */
    public FrameItem(int resId) {
        this(resId, resId);
    }

    public int getThumbId() {
        return thumbId;
    }

    public int getResId() {
        return resId;
    }
}
