#!/usr/bin/env bash
# First step of the build, run before the main Maven build (see README):
#  1. resolves the AARs (build/aar-pom.xml) and merges their classes.jar into target/android-libs.jar,
#     which pom.xml puts on the class path;
#  2. runs Debian's aapt over src/main/res and every AAR's res/ (adapted to aapt v1, see
#     ../shared/BUILD.md) to make the R classes and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T"

if [ ! -f "$T/android-libs.jar" ] || [ build/aar-pom.xml -nt "$T/android-libs.jar" ]; then
  rm -rf "$T/deps" "$T/aars" "$T/aar-classes"
  mvn -q -B -f build/aar-pom.xml dependency:copy-dependencies -DoutputDirectory="$T/deps"
  mkdir -p "$T/aar-classes"
  for f in "$T"/deps/*; do
    name=$(basename "$f"); name=${name%.*}
    case "$f" in
      *.aar)
        mkdir -p "$T/aars/$name"
        unzip -q -o "$f" -d "$T/aars/$name"
        [ -f "$T/aars/$name/classes.jar" ] && unzip -q -o "$T/aars/$name/classes.jar" -d "$T/aar-classes" -x 'META-INF/*' 2>/dev/null || true
        # Kotlin finds a library's top-level functions (core-ktx's View.updatePadding) through its .kotlin_module.
        [ -f "$T/aars/$name/classes.jar" ] && unzip -q -o "$T/aars/$name/classes.jar" 'META-INF/*.kotlin_module' -d "$T/aar-classes" 2>/dev/null || true
        for j in "$T/aars/$name"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/aar-classes" -x 'META-INF/*' 2>/dev/null || true; done
        ;;
      *.jar) unzip -q -o "$f" -d "$T/aar-classes" -x 'META-INF/*' 2>/dev/null || true ;;
    esac
  done
  (cd "$T/aar-classes" && jar cf "$T/android-libs.jar" .)
  # aapt v1 is older than the libraries' resources: adapt them (BUILD.md, "Resources with Debian's aapt").
  python3 build/fix_res.py "$T/aars"
fi

# Resources: one aapt call over the app's res and every library's res.
RES_ARGS=(-S src/main/res)
PKGS=()
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
  fi
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/test-config/com/android/tools"
rm -rf "$T/merged-assets"; mkdir -p "$T/merged-assets"
# The libraries' assets (libphonenumber's metadata, read by the country code picker) and the app's own.
for d in "$T"/aars/*/ src/main/; do [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/" || true; done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -A "$T/merged-assets" \
  -I "$FRAMEWORK" -J "$T/generated-sources" -F "$T/resources.ap_"
# This aapt writes R.java without package folders: one copy per package, all with the same ids.
for p in com.elravex.parentalcontrol "${PKGS[@]}"; do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  sed "s/^package .*;/package $p;/" "$T/generated-sources/R.java" > "$T/generated-sources/r/${p//.//}/R.java"
done
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/merged-assets
android_custom_package=com.elravex.parentalcontrol
PROPS

