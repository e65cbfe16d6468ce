#!/bin/bash
# Build step (run by Maven in generate-sources): puts the classes of each unpacked AAR on the
# class path (the classes folder), and compiles src/main/res with Debian's aapt into the R classes
# of the app and of each library, and into the resource APK that Robolectric reads.
set -e
T="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for aar in $(find "$T/aars" -name '*.aar'); do
    [ -d "${aar%.aar}" ] || unzip -qqo "$aar" -d "${aar%.aar}"
done
res=()
packages=()
for manifest in $(find "$T/aars" -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    if [ ! -f "$dir/.unpacked" ]; then
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$T/classes" && unzip -qqo "$jar" -x 'META-INF/*' || [ $? -eq 11 ])
        done
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" \
    -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=apst.to.mig
PROPS
