#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path (target/classes),
# and runs aapt over the app's and the libraries' resources: R into target/generated-sources/r, the resource
# table into target/resources.ap_, and Robolectric's test_config.properties pointing at them.
set -e
B=$(pwd)
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
SLIST=""
PKGS=""
for aar in $T/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$name.aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -e "$j" ]; then (cd $T/classes && jar xf "$B/$j"); fi
    done
    rm -rf $T/classes/META-INF
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    SLIST="$SLIST -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    PKGS="$PKGS${PKGS:+:}$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $SLIST \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${PKGS:+--extra-packages $PKGS} \
  -J $T/generated-sources/r -F $T/resources.ap_
# the checked-in Manifest.java is the project's own
rm -f $T/generated-sources/r/com/belritia/messenger18/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.belritia.messenger18
P
