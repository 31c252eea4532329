#!/usr/bin/env bash
# Puts the classes of each unpacked AAR on the class path (the output folder, which Maven compiles and tests
# against), and writes R.java for the app and each library package and the binary resources Robolectric reads.
# aapt.sh <folder of the AARs> <target dir> <classes dir> <framework-res.apk>
set -euo pipefail
aars=$1 target=$2 classes=$3 framework=$4
base=$(cd "$(dirname "$0")/../.." && pwd)
args=(-S "$base/src/main/res")
packages=()
mkdir -p "$classes" "$target/generated-sources/r"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  sum=$(cksum < "$aar")
  if [ "$(cat "$dir/.on-class-path" 2>/dev/null)" != "$sum" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar")
    echo "$sum" > "$dir/.on-class-path"
  fi
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
done
rm -rf "$classes/META-INF"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  "${args[@]}" -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
