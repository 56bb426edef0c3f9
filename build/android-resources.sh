#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (main AARs in target/classes, test-only ones in target/test-classes), rewrites their resources
# so that Debian's aapt can link them, and writes R for the app and every library with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/all/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out="$target/aar/$name"
    if [ -e "$target/aars/main/$name.aar" ]; then classes="$target/classes"; else classes="$target/test-classes"; fi
    if [ ! -d "$out" ]; then
        mkdir -p "$out"
        unzip -qo "$aar" -d "$out"
        if [ -d "$out/res" ]; then
            # aapt predates <id name=".."/>, format on android: attrs and "@id/" ids first seen in a layout.
            find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
            find "$out/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$classes"
    if [ "$classes" = "$target/classes" ]; then
        [ -d "$out/res" ] && res_args+=(-S "$out/res")
        # Library assets (ThreeTenABP's time-zone data) go into the one assets folder aapt takes.
        [ -d "$out/assets" ] && mkdir -p "$target/assets" && cp -r "$out/assets/." "$target/assets/"
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=()
[ -d "$target/assets" ] && extra+=(-A "$target/assets")
if [ ${#packages[@]} -gt 0 ]; then extra+=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/app.ap_" "${extra[@]}"
