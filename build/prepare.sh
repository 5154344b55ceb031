#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# rewrites the old support-library references of ARouter and SmartRefreshLayout to AndroidX,
# compiles the resources with aapt1 (R classes and the resource APK that Robolectric loads), and lays
# out the sources in the build as a tree of links (build/not-in-build.txt lists those left out).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-unpacked" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# 1. AARs: classes into target/classes, res dirs and packages for aapt
res_args=() pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*'
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.norbelia.wallpaper ] && pkgs+=("$pkg")
done
# the app's own library modules (their R is the app's resources)
pkgs+=(com.common.baselib com.common.network com.dalriria.network)

# Kotlin libraries' module files, so that kotlinc finds their top-level functions (core-ktx)
for jar in "$t"/aar-unpacked/*/classes.jar; do unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true; done

# 2. Jetify: ARouter and SmartRefreshLayout were built against the old support library; the WeChat
#    SDK's class files have no stack map frames
if [ ! -f "$t/classes/.jetified-2" ]; then
  cp=$(ls "$t"/tools/*.jar | tr '\n' ':')
  java -cp "$cp" "$root/build/Jetify.java" "$t/classes/com/alibaba/android/arouter" "$t/classes/com/scwang/smart" \
    "$t/classes/com/tencent/mm/opensdk"
  touch "$t/classes/.jetified-2"
fi

# 3. Resources
IFS=: ; extra="${pkgs[*]}"; unset IFS
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
stamp=$t/resources.apk
if [ ! -f "$stamp" ] || [ -n "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$root/src/main/assets" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
  aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$fw" \
    --extra-packages "$extra" -J "$t/generated-sources/r" -F "$stamp"
fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$stamp
android_custom_package=com.norbelia.wallpaper
PROPS

# 4. Sources in the build: src/main/java less the paths in build/not-in-build.txt
src=$t/src-main
rm -rf "$src"; mkdir -p "$src"
mapfile -t out < <(grep -v '^\s*#' "$root/build/not-in-build.txt" | sed '/^\s*$/d')
cd "$root/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | while read -r f; do
  for p in "${out[@]}"; do [[ $f == "$p"* ]] && continue 2; done
  mkdir -p "$src/$(dirname "$f")"; ln -s "$PWD/$f" "$src/$f"
done
