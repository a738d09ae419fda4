#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the AARs' classes on the class path,
# builds R and the resource APK with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  if [ ! -d "$aars/$name" ] || [ "$file" -nt "$aars/$name" ]; then
    rm -rf "$aars/$name"; mkdir -p "$aars/$name"; (cd "$aars/$name" && unzip -qo "$file")
  fi
done
resdirs=()
packages=()
for aar in "$aars"/*/; do
  name=$(basename "$aar")
  if [ -f "$aar/classes.jar" ]; then
    case "$name" in
      monitor|espresso-idling-resource) dest=$target/test-classes ;;   # androidx.test:monitor, brought by Robolectric
      *) dest=$target/classes ;;
    esac
    (cd "$dest" && unzip -qo "$aar/classes.jar" -x 'META-INF/*')
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    values=$aar/res/values/values.xml
    if [ -f "$values" ]; then
      # aapt 1 reads neither <id name=".."/> nor a format on a redeclared android: attribute.
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
                 s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' "$values"
    fi
    resdirs+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.renbelix.myprayers2
PROPS
