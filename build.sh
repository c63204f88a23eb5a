#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes, resources beside) and runs aapt.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/generated-sources/r $T/classes $T/test-classes
RES=""; PKGS=""
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
for f in $T/test-aar/*.aar; do unzip -p "$f" classes.jar > $T/test-aar/classes.jar; unzip -qo $T/test-aar/classes.jar -d $T/test-classes -x 'META-INF/*'; done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $RES --extra-packages ${PKGS#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ $ASSETS
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.velvovan.djzx
android_merged_assets=$PWD/src/main/assets
P
