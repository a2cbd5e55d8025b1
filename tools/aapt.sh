#!/bin/bash
# Unzips each AAR's classes.jar into target/classes and builds R.java plus the resource apk with aapt.
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p "$out" target/classes
res=(-S src/main/res) pkgs=()
for a in target/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "com.garvorix.max_library:${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$out" \
  ${extra:+--extra-packages "$extra"} -F target/resources.ap_
