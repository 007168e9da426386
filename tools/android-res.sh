#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied the AARs into target/aar/main (compile scope) and target/aar/test (test scope).
#  1. unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes or target/test-classes
#  2. Debian's aapt: R.java for the app and for every library package with resources
#     (--extra-packages), and the binary resource apk target/resources.ap_
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system API file)
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
base=$(cd "${1:?usage: android-res.sh BASEDIR [BUILDDIR]}" && pwd)
out=${2:-$base/target}
mkdir -p "$out"; out=$(cd "$out" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }
[ -f "$manifest" ] || { echo "$manifest not found" >&2; exit 1; }

# 1. AAR classes
unjar() { # $1 = jar, $2 = dir; META-INF left out; unzip exits 11 when nothing is left (support-v4)
  if unzip -Z1 "$1" | grep '^META-INF/' >/dev/null; then  # not grep -q: SIGPIPE under pipefail
    unzip -qq -o "$1" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
  else
    unzip -qq -o "$1" -d "$2"
  fi
}
extract() { # $1 = dir of .aar files, $2 = class output dir
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    aar=${f%.aar}
    rm -rf "$aar"; unzip -qq -o "$f" -d "$aar"
    if [ -f "$aar/classes.jar" ]; then unjar "$aar/classes.jar" "$2"; fi
    for lib in "$aar"/libs/*.jar; do if [ -f "$lib" ]; then unjar "$lib" "$2"; fi; done
  done
}
if [ -d "$out/aar/main" ]; then extract "$out/aar/main" "$out/classes"; fi
if [ -d "$out/aar/test" ]; then extract "$out/aar/test" "$out/test-classes"; fi

# 2. aapt: the app's res first (it wins), then each AAR's res as overlays
res=(); extra=()
if [ -d "$base/src/main/res" ]; then res+=(-S "$base/src/main/res"); fi
for aar in "$out"/aar/main/*/; do
  aar=${aar%/}
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res+=(-S "$aar/res"); fi
  if [ -s "$aar/R.txt" ]; then   # library has resources: its code reads <its package>.R
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
  fi
done
opts=()
if [ ${#extra[@]} -gt 0 ]; then opts+=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
if [ -d "$base/src/main/assets" ]; then opts+=(-A "$base/src/main/assets"); fi
gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -I "$framework" -J "$gen" -F "$out/resources.ap_" \
  "${opts[@]}" "${res[@]}"

# 3. Robolectric 4.18.1 reads android_resource_apk (enough alone), android_merged_manifest
#    and android_custom_package from here; android_merged_resources/_assets are not read
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
PROPS
