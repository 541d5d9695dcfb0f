#!/usr/bin/env bash
# Unpacks each AAR (copied to target/aars), adds its classes.jar to target/classes as an APK
# would hold them, and compiles the app's resources with the AARs' res/ against Debian's
# framework-res: R classes for the app's packages and every AAR's package, and the resource
# package target/resources.ap_ that Robolectric loads (src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p "$out" target/assets target/classes
res=(-S src/main/res)
pkgs=(com.zaltabex.libbasecoreui com.zaltabex.module_host com.zaltabex.module_home com.zaltabex.module_user
      com.galtalio.module_control_time com.zenvatro.libclockwidget com.zenvatro.moduleotherwidget)
for a in target/aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$a")"); fi
  if [ -f "$d/classes.jar" ]; then (cd target/classes && jar xf "../../$d/classes.jar"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
