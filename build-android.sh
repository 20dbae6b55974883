#!/usr/bin/env bash
# Android build steps Maven cannot do itself. Called by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR to target/aar/{main,test}/*.aar.
#   $1 project dir   $2 build dir (target)   $3 java.home   $4 app package
# Needs (Debian): aapt, android-framework-res, unzip, gcc.
set -euo pipefail
BASE=$1 OUT=$2 JDK=$3 APP_PKG=$4
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/aapt
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$GEN" "$OUT/native"

# 1. Unpack each AAR to target/aar/{main,test}/<name>/, then put classes.jar (+ libs/*.jar) of
#    compile/runtime AARs into target/classes and of test-only AARs (androidx.test:monitor,
#    espresso-idling-resource) into target/test-classes.
shopt -s nullglob
extract_jars() { # $1 unpacked aar dir, $2 destination
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -x 'META-INF/*' -d "$2"
  done
}
for a in "$OUT"/aar/main/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  extract_jars "$d" "$OUT/classes"
done
for a in "$OUT"/aar/test/*.aar; do
  [ -f "$OUT/aar/main/$(basename "$a")" ] && continue   # already on the main class path
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  extract_jars "$d" "$OUT/test-classes"
done

# 2. aapt: app res first (wins), then each library's res as overlay; one R.java per library package.
res=(-S "$BASE/src/main/res")
pkgs=()
for a in "$OUT"/aar/main/*.aar; do
  d=${a%.aar}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  --extra-packages "$extra" \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${res[@]}" "${assets[@]}" \
  -J "$GEN" -F "$OUT/resources.ap_"
echo "aapt: R.java for $APP_PKG + extra packages: $extra"

# 3. Robolectric (binary resources) finds the app's resources through this file on the test class path.
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF

# 4. JNI library for the JVM (the AAR's .so files are Android-only).
if compgen -G "$BASE/stubs/native/*.c" > /dev/null; then
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$OUT/native/libNativeImageProcessor.so" "$BASE"/stubs/native/*.c
fi
