#!/bin/bash
# Run by the build (maven-antrun-plugin): unpacks each AAR that Maven copied into target/aar and
# target/aar-test, puts its classes on the class path, and makes R and target/handigo.ap_ with
# Debian's aapt from src/main/res and every library's res/.
set -euo pipefail
t=target
res=(-S src/main/res)
pkgs=()
for kind in aar:classes aar-test:test-classes; do
    for aar in "$t/${kind%%:*}"/*.aar; do
        [ -f "$aar" ] || continue
        d="$t/unpacked/$(basename "$aar" .aar)"
        rm -rf "$d"
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/${kind#*:}"; fi
        done
        if [ "${kind%%:*}" = aar ]; then
            if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
        fi
    done
done
mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/handigo.ap_"
# The app keeps its own com.zaldelix.handigo.Manifest; drop the copy aapt makes from the manifest.
rm -f "$t/generated-sources/r/com/zaldelix/handigo/Manifest.java"
