/*
 * Callback with one method, exitEditMode, for leaving sticker edit mode.
 */
package sticker;

/**
 * Told when the editing area is touched outside the stickers.
 */
public interface EditStateListener {
    void exitEditMode();
}
