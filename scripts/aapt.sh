#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aar (classes into target/classes, resources for aapt), then builds R and resources.ap_
# with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
res=(-S src/main/res)
pkgs=com.pelrirex.listgroup:com.pelrirex.common
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aapt"
for aar in "$t"/aar/*.aar; do
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        # exit code 11: the jar holds nothing but META-INF
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$pkgs" \
    -F "$t/aapt/resources.ap_"
mkdir -p "$t/aapt/com/android/tools"
printf 'android_resource_apk=%s\nandroid_custom_package=com.pelrirex.ihaicang\n' "$t/aapt/resources.ap_" \
    > "$t/aapt/com/android/tools/test_config.properties"
