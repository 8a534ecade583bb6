#!/bin/bash
# Puts the AARs' classes on the class path and makes R and the resources apk with Debian's aapt.
# $1: project root, $2: build directory. Called by maven-antrun-plugin in generate-sources.
set -euo pipefail
base="$1"; out="$2"
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/aar"
res_args=(); packages=()
for scope in main test; do
  dest="$out/classes"; [ "$scope" = test ] && dest="$out/test-classes"
  for aar in $(find "$out/aars/$scope" -name '*.aar' | sort); do
    rel="${aar#"$out/aars/$scope/"}"
    dir="$out/aar/$(echo "${rel%.aar}" | tr '/' '_')"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && { unzip -q -o "$jar" -d "$dest" -x "META-INF/*" || [ $? -eq 11 ]; }
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra="com.dravator.xinhuasdk:com.netease.nim.demo"
for p in "${packages[@]}"; do extra="$extra:$p"; done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/app-resources.ap_"
