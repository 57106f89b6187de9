#!/usr/bin/env bash
# Builds the resource apk and the R classes with Debian's aapt, from the app's res/ and the res/ of each AAR
# that ../android-deps unpacked. aapt 1 (against API 29's framework-res) needs three edits to the AAR res:
# no -v3x/-v4x folders, <id name=".."/> as <item type="id"/>, no android:lStar attribute.
# Then writes Robolectric's test_config.properties, which points at the manifest and the resource apk.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target="$app/target"
aars="$root/android-deps/target/aar"
rm -rf "$target/aar-res" "$target/generated-sources/aapt"
mkdir -p "$target/aar-res" "$target/generated-sources/aapt"
args=()
packages="com.miterex.app.tribeplanner.presentation:com.miterex.app.tribeplanner.data:com.miterex.app.tribeplanner.domain"
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages="$packages:$package"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$target/aar-res/$name"
  rm -rf "$target/aar-res/$name"/*-v3? "$target/aar-res/$name"/*-v4?
  find "$target/aar-res/$name" -name '*.xml' -path '*/values*' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
    -e 's#<attr name="android:lStar"\s*/>##g' {} +
  args+=(-S "$target/aar-res/$name")
done
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" -J "$target/generated-sources/aapt" --extra-packages "$packages"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.miterex.app.tribeplanner
PROPS
