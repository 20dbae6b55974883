/*
 * Stand-in for the photo filter library's native pixel operations (its own library is built only
 * for Android). Built by build-android.sh into libNativeImageProcessor.so for this machine. Each
 * function changes ARGB pixels in place, clamps every channel to 0..255 and keeps alpha.
 */
#include <jni.h>

static int clamp(float v) {
    return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
}

/* Runs op on each pixel's red, green and blue, with arguments a to d. */
static void each_pixel(JNIEnv *env, jintArray array,
                       void (*op)(float rgb[3], float a, float b, float c, float d),
                       float a, float b, float c, float d) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        float rgb[3] = {(p >> 16) & 0xFF, (p >> 8) & 0xFF, p & 0xFF};
        op(rgb, a, b, c, d);
        px[i] = (jint) ((p & 0xFF000000u) | (clamp(rgb[0]) << 16) | (clamp(rgb[1]) << 8) | clamp(rgb[2]));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

static void brightness(float rgb[3], float value, float b, float c, float d) {
    for (int k = 0; k < 3; k++) rgb[k] += value;
}

static void contrast(float rgb[3], float factor, float b, float c, float d) {
    for (int k = 0; k < 3; k++) rgb[k] = (rgb[k] - 128) * factor + 128;
}

static void saturation(float rgb[3], float level, float b, float c, float d) {
    float lum = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
    for (int k = 0; k < 3; k++) rgb[k] = lum + (rgb[k] - lum) * level;
}

static void overlay(float rgb[3], float depth, float red, float green, float blue) {
    rgb[0] += depth * red;
    rgb[1] += depth * green;
    rgb[2] += depth * blue;
}

#define NATIVE(name) Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_##name

JNIEXPORT void JNICALL NATIVE(doBrightness)(JNIEnv *env, jclass cls, jintArray px, jint value) {
    each_pixel(env, px, brightness, value, 0, 0, 0);
}

JNIEXPORT void JNICALL NATIVE(doContrast)(JNIEnv *env, jclass cls, jintArray px, jfloat factor) {
    each_pixel(env, px, contrast, factor, 0, 0, 0);
}

JNIEXPORT void JNICALL NATIVE(doSaturation)(JNIEnv *env, jclass cls, jintArray px, jfloat level) {
    each_pixel(env, px, saturation, level, 0, 0, 0);
}

JNIEXPORT void JNICALL NATIVE(doColorOverlay)(JNIEnv *env, jclass cls, jintArray px, jint depth,
                                              jfloat red, jfloat green, jfloat blue) {
    each_pixel(env, px, overlay, depth, red, green, blue);
}
