#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the aars onto the classpath, mends the library
# resources that Debian's aapt 10 rejects, and makes R and the resource apk with aapt.
set -euo pipefail
T=$PWD/target
rm -rf "$T/aar/x" "$T/generated-sources/r" && mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"
res=()
for dir in main test; do
  out=$T/classes; [ $dir = test ] && out=$T/test-classes
  for aar in "$T"/aar/$dir/*.aar; do
    x=$T/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
    [ $dir = main ] && [ -d "$x/res" ] && res+=(-S "$x/res")
  done
done
rm -rf "$T"/aar/x/*/res/*-v3[1-9]*
find "$T/aar/x" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]+" (name="android:)#<attr \1#g' \
  -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
ids=$T/aar/x/ids/res/values && mkdir -p "$ids"
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$T"/aar/x/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$ids/ids.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package com.albevex.leke \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.databinding.library:androidx.fragment:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.transition:androidx.viewpager2:androidx.coordinatorlayout:androidx.cardview:androidx.drawerlayout:com.google.android.material:com.bumptech.glide \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -S "$ids/.." -A "$T/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.albevex.leke
EOF
