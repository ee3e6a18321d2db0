#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, links the resources with
# aapt2 against Debian's framework-res.apk, builds the database asset from its SQL, merges
# the assets and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="${OUT:-$base/target}"  # OUT: the build folder Maven passes
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/flat" "$t/assets" "$t/aar-classes" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/flat" "$t/assets" "$t/aar-classes" "$t/classes" "$t/generated-sources/r" \
  "$t/test-classes/com/android/tools"
pkgs=""; res=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$t/aar/$n"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d "$t/aar-classes"
    unzip -qo "$d/classes.jar" -d "$t/classes"
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$t/flat/$n.zip"
    res+=(-R "$t/flat/$n.zip")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
for a in "$t"/aars-test/*.aar; do
  unzip -qo "$a" classes.jar -d "$t/aar/test" && unzip -qo "$t/aar/test/classes.jar" -d "$t/test-classes"
done
cp -r "$base/src/main/assets/." "$t/assets/"
db=$(sed -n 's/.*name="Local_Database_Name"[^>]*>\([^<]*\)<.*/\1/p' "$base/src/main/res/values/strings.xml")
rm -f "$t/assets/$db"
sqlite3 "$t/assets/$db" < "$base/src/main/sql/schema.sql"
aapt2 compile --dir "$base/src/main/res" -o "$t/flat/app.zip"
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  --java "$t/generated-sources/r" --extra-packages "${pkgs#:}" "${res[@]}" -R "$t/flat/app.zip" \
  -A "$t/assets" -0 db \
  -o "$t/resources.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.apk
android_custom_package=com.solsaria.smileguard
EOF
