#!/usr/bin/env bash
# Maven runs this at generate-sources, after copying the AAR dependencies to target/aars/{main,test}.
# It unpacks each AAR, puts its classes on the main or test class path, and runs aapt over the app's
# resources and the libraries' ones: R for the app and each library package, and target/resources.ap_,
# which Robolectric finds through com/android/tools/test_config.properties.
# Usage: android-build.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
packages=()
for scope in main test; do
    classes=$t/classes
    [ "$scope" = test ] && classes=$t/test-classes
    for aar in "$t/aars/$scope"/*.aar; do
        name=$(basename "$aar")
        [ "$scope" = test ] && [ -f "$t/aars/main/$name" ] && continue
        dir=$t/aar/${name%.aar}
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
echo "android_resource_apk=$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
