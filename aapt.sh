#!/usr/bin/env bash
# Unpacks the AAR dependencies' code into target/classes and builds R and the resource table with aapt.
set -euo pipefail
cd "$(dirname "$0")"
res=() pkgs=(com.talralio com.rd.veuisdk)
for f in target/aars/*.aar; do rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"; done
for f in target/aars/*.aar; do aar="${f%.aar}"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d target/classes
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d target/classes; done
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r target/classes
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
