#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that copy-dependencies put in target/aar (main) and
# target/aar-test (tests), puts their classes.jar on the class paths, then links the app's res/ with the
# AARs' res/ through Debian's aapt: R classes into target/generated-sources/aapt, resources into
# target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/aapt"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes" "$t/generated-sources/aapt"
res_args=()
packages=()
unpack() { # $1 aar folder, $2 classes folder
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$t/aar-unpacked/$(basename "$aar" .aar)"
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    if [ "$2" = "$t/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack "$t/aar" "$t/classes"
unpack "$t/aar-test" "$t/test-classes"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/aapt" \
  -F "$t/resources.ap_" --auto-add-overlay --extra-packages "$extra" "${assets[@]}"
