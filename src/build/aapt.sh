#!/bin/bash
# Bound to generate-sources by exec-maven-plugin. Takes the AARs that maven-dependency-plugin
# copied to TARGET/aar/<scope>/, unzips each beside itself, and
#  1. unzips each AAR's classes.jar (and libs/*.jar): test-scoped ones into TARGET/test-classes,
#     all others into TARGET/classes (Maven puts no AAR on a class path);
#  2. copies the other AARs' res/ and rewrites it for Debian's aapt (v1, API 29): aar-res-compat.pl;
#  3. runs aapt once: R.java for the project and for each AAR whose R.txt is not empty (one id
#     space, the same ids as in the APK), and TARGET/aapt/resources.ap_, the resource APK that
#     Robolectric loads (android_resource_apk in com/android/tools/test_config.properties).
# usage: aapt.sh TARGET_DIR MANIFEST RES_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1 manifest=$2 res=$3 framework=$4
out=$target/aapt gen=$target/generated-sources/aapt
rm -rf "$out" "$gen"; mkdir -p "$out/res" "$gen" "$target/classes" "$target/test-classes"
pkgs=()
while IFS= read -r a; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; m=$d/AndroidManifest.xml
  case "$d" in "$target/aar/test/"*) dest=$target/test-classes; main=0;; *) dest=$target/classes; main=1;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  [ $main = 1 ] || continue
  # an R class only for AARs whose code has R fields (non-empty R.txt)
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  cp -r "$d/res" "$out/res/$(basename "$d")"
done < <(find "$target/aar" -name '*.aar' | sort)
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"
# AAR res is written for aapt2 and API 30+: make it fit aapt v1 and API 29
aapt dump resources "$framework" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' > "$out/framework-attrs.txt"
perl "$(dirname "$0")/aar-res-compat.pl" "$out/framework-attrs.txt" "$out/res"
S=(); for d in "$out"/res/*/; do S+=(-S "$d"); done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" -S "$res" "${S[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$out/resources.ap_"
# aapt writes ~2.5 MB of javadoc per R.java: drop it, javac then takes a third of the time
find "$gen" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
echo "aapt: ${#pkgs[@]} AAR R classes, $(( ${#S[@]} / 2 )) res dirs, $(find "$gen" -name R.java | wc -l) R.java, $(unzip -l "$out/resources.ap_" | tail -1 | awk '{print $2}') files in resources.ap_"
