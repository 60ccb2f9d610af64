#!/usr/bin/env bash
# Android part of the Maven build: filtered sources, AAR classes, aapt resources and R, Robolectric config.
# Args: basedir, target dir, android-all jar, app package, extra R packages (a:b:c), excluded sources (globs).
set -euo pipefail
base=$1; target=$2; androidAll=$3; pkg=$4; extra=$5; excludes=${6:-}
shopt -s globstar nullglob

# 1. Sources less the pom's exclusion list.
rm -rf "$target/src-main"; mkdir -p "$target"
cp -al "$base/src/main/java" "$target/src-main"
find "$target/src-main" -name 'R$*.java' -delete
( cd "$target/src-main"; for p in $excludes; do rm -rf $p; done )

# 2. AARs: classes unpacked once (skipped when no AAR is newer than the stamp), res kept for aapt; each build starts
#    the class output dirs afresh from them, so no class of an excluded source is left behind.
stamp="$target/aar/.stamp"
if [ ! -f "$stamp" ] || [ ! -d "$target/aar-classes" ] || [ -n "$(find "$target/aar-files" -name '*.aar' -newer "$stamp")" ]; then
  rm -rf "$target/aar" "$target/aar-classes"
  for kind in main test; do
    out="$target/aar-classes/$kind"
    mkdir -p "$out"
    for aar in "$target/aar-files/$kind"/*.aar; do
      d="$target/aar/$kind/$(basename "$aar" .aar)"
      mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
      # The old support library is here for its classes (ARouter calls them); androidx core holds its resources.
      case $d in */com.android.support.*) rm -rf "$d/res";; esac
      if [ -d "$d/res" ]; then
        # aapt v1 cannot read newer qualifiers or aapt2-only syntax: drop and rewrite those.
        find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
        perl "$base/build/fixres.pl" "$d/res"
      fi
    done
  done
  touch "$stamp"
fi
rm -rf "$target/classes" "$target/test-classes"
cp -a "$target/aar-classes/main" "$target/classes"
cp -a "$target/aar-classes/test" "$target/test-classes"

# 3. aapt: app resources first, then each main AAR's.
res=(-S "$base/src/main/res")
for d in "$target/aar/main"/*/res; do res+=(-S "$d"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r" "$target/aapt"
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" --output-text-symbols "$target/aapt" --extra-packages "$extra" \
  -F "$target/resources.ap_"

# 4. A slim R for each AAR package, from its R.txt with the ids aapt gave.
perl "$base/build/slim-r.pl" "$target/aapt/R.txt" "$target/generated-sources/r" "$pkg:$extra" "$target/aar/main"/*

# 5. Robolectric: the manifest and resource APK, and android-all from the local repository.
cfg="$target/robolectric-config"; mkdir -p "$cfg/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" "$pkg" > "$cfg/com/android/tools/test_config.properties"
printf 'org.robolectric\\:android-all\\:15-robolectric-14663667-2=%s\n' "$androidAll" > "$cfg/robolectric-deps.properties"
