#!/usr/bin/env bash
# Builds the resource table with Debian's aapt (v1).
# Usage: tools/aapt.sh OUT_DIR [AARS_DIR [GEN_DIR]]
#   AARS_DIR holds unpacked AARs as <artifactId>/{res,AndroidManifest.xml,R.txt};
#   GEN_DIR receives the generated R classes (default OUT_DIR/gen).
# AARs' assets go into the table's .ap_ beside src/main/assets (the app's copy wins).
# Makes OUT_DIR/app.ap_, GEN_DIR (R classes; committed R files are left out), OUT_DIR/R.txt.
set -euo pipefail

out=$(realpath -m "${1:?usage: tools/aapt.sh OUT_DIR [AARS_DIR]}")
aars=${2:+$(realpath -m "$2")}
gen=$(realpath -m "${3:-$out/gen}")
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
committed_r=(src/main/java/com/mivatia/pos/R.java
             src/main/java/com/google/accompanist/swiperefresh/R.java
             src/main/java/com/calretor/easycrop/R.java)

rm -rf "$out/res" "$out/aar-res" "$out/assets" "$gen"
mkdir -p "$out/aar-res" "$out/assets" "$gen"
cp -r src/main/res "$out/res"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$out/assets/"; fi
java tools/PublicXml.java "$out/res/values/public.xml" "${committed_r[@]}"

args=(-S "$out/res")
packages=()
if [ -n "$aars" ] && [ -d "$aars" ]; then
  for dir in "$aars"/*/; do
    name=$(basename "$dir")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$out/aar-res/$name"
      # aapt v1 knows neither aapt2's <id name="x"/> nor the API 31 attribute android:lStar.
      find "$out/aar-res/$name" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
        -e '/<attr name="android:lStar"[^>]*\/>/d' \
        -e 's#[[:space:]]android:lStar="[^"]*"##g' {} +
      args+=(-S "$out/aar-res/$name")
    fi
    if [ -d "$dir/assets" ]; then cp -rn "$dir/assets/." "$out/assets/"; fi
    if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
      pkg=$(sed -n -E 's/(^|.*[[:space:]])package="([^"]+)".*/\2/p' "$dir/AndroidManifest.xml" | head -n 1)
      if [ -n "$pkg" ]; then packages+=("$pkg"); fi
    fi
  done
fi

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" \
  -A "$out/assets" -F "$out/app.ap_" -J "$gen" --output-text-symbols "$out" "${extra[@]}"

# The committed R files stay the only copy of their classes.
for r in $(cd "$gen" && find . -name R.java); do
  if [ -f "src/main/java/$r" ]; then rm "$gen/$r"; fi
done
find "$gen" -mindepth 1 -type d -empty -delete
