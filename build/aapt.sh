#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files/{main,test}, merges their resources with
# src/main/res and links them with Debian's aapt against the framework-res.apk, writing one R class
# for the app package and every library and module package (and R2 copies for ButterKnife users),
# compiled once into target/classes (they change only when the resources do).
# Usage: build/aapt.sh TARGET_DIR
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
stamp="$target/aapt.stamp"
inputs=$( { ls -l "$target"/aar-files/*/ 2>/dev/null; find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/build" -type f -printf '%p %T@\n'; } | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] && [ -f "$target/classes/com/elbevik/app/xuequ/R.class" ]; then
  exit 0
fi
rm -rf "$target/aars" "$target/merged-res" "$target/generated-sources/r"
mkdir -p "$target/aars/main" "$target/aars/test" "$target/generated-sources/r"
for scope in main test; do
  for aar in "$target"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ "$scope" = test ] && [ -e "$target/aar-files/main/$name.aar" ]; then continue; fi
    unzip -q -o "$aar" -d "$target/aars/$scope/$name"
  done
done
packages=()
resdirs=("$base/src/main/res")
for dir in $(ls -d "$target"/aars/main/*/ | sort); do
  [ -d "$dir/res" ] && resdirs+=("$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
while read -r pkg; do
  [ -n "$pkg" ] && packages+=("$pkg")
done < <(grep -v '^#' "$base/build/extra-r-packages.txt")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
java "$base/build/ResMerge.java" "$target/merged-res" "${resdirs[@]}"
sargs=()
for dir in $(ls -d "$target"/merged-res/*/ | sort); do sargs+=(-S "$dir"); done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${sargs[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
while read -r pkg; do
  [ -z "$pkg" ] || [[ "$pkg" == \#* ]] && continue
  dir="$target/generated-sources/r/${pkg//.//}"
  sed 's/^public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done < "$base/build/r2-packages.txt"
mkdir -p "$target/classes"
javac -nowarn --release 11 -encoding UTF-8 -d "$target/classes" $(find "$target/generated-sources/r" -name '*.java')
echo "$inputs" > "$stamp"
