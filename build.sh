#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that copy-dependencies put in target/aar (their
# classes into target/classes), links the app's resources with theirs by Debian's aapt into R.java
# and target/res.apk (with the assets), and points Robolectric at them.
set -euo pipefail
t=$PWD/target
res=()
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for a in "$t"/aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  (cd "$t/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -J "$t/generated-sources/r" \
  --extra-packages androidx.appcompat:androidx.core:androidx.coordinatorlayout:com.sikhao.mobileproblemsolution \
  -F "$t/res.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/res.apk
android_custom_package=mcq.database.offline
END
