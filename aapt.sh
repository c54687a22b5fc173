#!/bin/bash
# Run by exec-maven-plugin in generate-sources (cwd = project basedir).
# Input : target/aars.txt            (':'-separated .aar paths, from dependency:build-classpath)
# Output: target/classes/**          (every AAR's classes.jar + libs/*.jar, unzipped; javac and surefire see it)
#         target/generated-sources/r (R.java for the app package and for every AAR package)
#         target/resources.ap_       (compiled resources + binary manifest + assets; read by Robolectric)
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
T=target
rm -rf "$T/aars" "$T/classes" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r"

res=() pkgs=()
IFS=: read -r -a aars < "$T/aars.txt" || true   # the file has no trailing newline
for aar in "${aars[@]}"; do
  d="$T/aars/$(basename "$aar" .aar)/"
  unzip -qo "$aar" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "${d}res" ]; then
    # aapt2-only shorthand <id name="x"/> -> aapt 1 form <item type="id" name="x"/>
    sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "${d}"res/values*/*.xml 2>/dev/null || true
    res+=(-S "${d}res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done

# app res first: with several -S the leftmost wins; --auto-add-overlay lets library-only resources in
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  -I "$FW" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
