#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files (and target/test-aar-files), puts their classes on the
# class paths, and links src/main/res with every AAR's res using Debian's aapt (v1) against the framework-res.apk
# given as $1. Writes target/generated-sources/r/**/R.java, target/resources.ap_ and Robolectric's test config.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=$PWD/target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # $1 = aar, $2 = folder for its classes
  local name dir
  name=$(basename "$1" .aar); dir=$t/aars/$name
  [ -d "$dir" ] && return 0
  mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -d "$2" -x 'META-INF/*'
  done
  # aapt v1 does not know the <id name="x"/> tag of newer AARs.
  if [ -f "$dir/res/values/values.xml" ]; then
    sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$dir/res/values/values.xml"
  fi
}
for aar in "$t"/aar-files/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aar-files/*.aar; do unpack "$aar" "$t/test-classes"; done

args=() ; pkgs=()
for dir in "$t"/aars/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res"); pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra:com.torviria.widget.responsive:com.vivo.widget.theme:drawable"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.vivo.smartremote
PROPS
