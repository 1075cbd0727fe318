#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied every
# resolved AAR to target/aar/*.aar (Maven has no unarchiver for the 'aar' type, so we unzip here).
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar + libs/*.jar into target/classes,
#     so javac, kotlinc and surefire see the library classes;
#  2. links src/main/res with every AAR's res/ using Debian's aapt against framework-res.apk:
#       target/generated-sources/r/**/R.java  R of com.zenrevio.app and (--extra-packages) of every library package
#       target/resources.ap_                  resources.arsc + binary manifest, for Robolectric's binary resource mode
#  3. writes target/test-classes/com/android/tools/test_config.properties, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "prepare-android.sh: $tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "prepare-android.sh: $FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

T="$PWD/target"
mkdir -p "$T/classes"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do    # META-INF kept: kotlinc needs *.kotlin_module
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
    done
  fi
  [ -n "$(find "$d/res" -type f -print -quit 2>/dev/null)" ] || continue   # only AARs with resources get an R class
  res+=(-S "$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.zenrevio.app
PROPS
