#!/usr/bin/env bash
# Android resource step (Debian's aapt 10): unpacks each AAR's classes into target/classes, links the
# app's res with every library's res into resources.ap_, writes R.java for the app and each library
# package, and the test_config.properties through which Robolectric finds the resources and manifest.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/classes/com/android/tools" "$T/lib-res" "$T/generated-sources/r"
args=()
pkgs=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aars/$n/"
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] || continue
  # aapt 10 reads neither aapt2-only syntax nor folders past API 29.
  rm -rf "$T/lib-res/$n" && cp -r "$d/res" "$T/lib-res/$n" && rm -rf "$T/lib-res/$n"/*-v3[0-9]*
  find "$T/lib-res/$n" -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"\/>/d' \
    -e 's/ android:lStar="[^"]*"//g' -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
  args+=(-S "$T/lib-res/$n")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" \
  "${args[@]}" --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
# android:lStar is past the API 29 framework-res that aapt links against; core's colour-state-list
# inflater still reads it, so it points at the library's own lStar attribute.
sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' \
  $(grep -rl 'ColorStateListItem_lStar = ' "$T/generated-sources/r")
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.lg.spiderAR.man.wallpaperHD
PROPS
