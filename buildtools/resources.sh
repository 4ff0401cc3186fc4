#!/usr/bin/env bash
# Build step run by Maven (initialize): unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes into target/classes, res for aapt), mends the AAR resource forms that
# Debian's aapt v1 can't read, then has aapt make R for the app and every library package, and the
# resources apk that Robolectric reads (target/test-classes/com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}; port=${2:-8089}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
stamp="$t/aar/.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$t/aars" -newer "$stamp" -name '*.aar' | head -1)" ]; then
  for a in "$t"/aars/*.aar; do
    n=$(basename "$a" .aar); d="$t/aar/$n"; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -x 'META-INF/*' -d "$t/classes" 2>/dev/null || [ $? -eq 11 ]
      # kotlinc finds the libraries' top-level functions (viewModels, bundleOf) through their .kotlin_module.
      unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || [ $? -eq 11 ]
    done
  done
  python3 "$base/buildtools/fix_aar_res.py" "$t/aar"
  touch "$stamp"
fi
pkgs=(); res=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  res+=(-S "$d/res")
done
extra=$(printf '%s\n' com.prilerio.eval com.welrozo.android com.welrozo.android.activity "${pkgs[@]}" | sort -u | paste -sd: -)
rdir="$t/generated-sources/r"; rm -rf "$rdir"; mkdir -p "$rdir"
# The server addresses name the stand-in's port 8089; another port (-Dstandin.port) overrides them.
ov="$t/res-port"; rm -rf "$ov"; mkdir -p "$ov/values"
if [ "$port" != 8089 ]; then
  for f in $(grep -l 'localhost:8089' "$base"/src/main/res/values/*.xml); do
    sed "s#localhost:8089#localhost:$port#g" "$f" > "$ov/values/$(basename "$f")"
  done
fi
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$ov" -S "$base/src/main/res" "${res[@]}" \
  -I "$fw" -J "$rdir" --extra-packages "$extra" -F "$t/resources.ap_" "${assets[@]}"
# R.java files are large with comments: keep the fields only.
find "$rdir" -name R.java -exec sed -i -e '/^\s*\/\*/,/\*\/\s*$/d' -e '/^\s*\/\//d' {} +
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.akshardham
P
