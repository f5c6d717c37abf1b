#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# copied every AAR dependency into target/aar/main (compile+runtime) and target/aar/test.
#  1. unpacks each AAR next to itself and copies its classes (classes.jar + libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test AARs), so javac and surefire see them;
#  2. runs aapt (aapt1, Debian package "aapt") over the app's res/ plus every AAR's res/,
#     writing R.java for the app package and for every AAR package (--extra-packages),
#     and target/aapt/resources.ap_ (binary resources + AndroidManifest + assets) for Robolectric.
# Usage: android-resources.sh <project.basedir> <project.build.directory>
set -euo pipefail

BASE=$1
OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
GEN=$OUT/generated-sources/aapt
APK=$OUT/aapt/resources.ap_

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-resources.sh: needs Debian's aapt and framework-res.apk:" >&2
  echo "  apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

unzip_to() { # <zip/jar/aar file> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$(cd "$(dirname "$1")" && pwd)/$(basename "$1")")
  fi
}

# <dir holding *.aar files (maven-dependency-plugin:copy-dependencies)> <dest for their classes>
unpack_aars() {
  local aar d jar
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"
    unzip_to "$aar" "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$2"
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}

unpack_aars "$OUT/aar/main" "$OUT/classes"
unpack_aars "$OUT/aar/test" "$OUT/test-classes"

# aapt1 does not know the <id name="..."/> shorthand (written by AGP into AAR values.xml):
# rewrite it as <item type="id" name="..."/>.
for f in "$OUT"/aar/main/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  if grep -q '<id ' "$f"; then
    sed -i -e 's#<id \([^>]*\)/>#<item type="id" \1/>#g' -e 's#<id \([^>]*\)></id>#<item type="id" \1/>#g' "$f"
  fi
done

# Resource directories: the app's first (first -S wins), then each AAR's res/.
res_args=(-S "$RES")
# the code also reaches its own resources through these packages' R classes
packages=(com.firebase.ui.auth com.facebook)
for d in "$OUT"/aar/main/*/; do
  [ -d "${d}res" ] && res_args+=(-S "${d}res")
  if [ -s "${d}R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

rm -rf "$GEN"
mkdir -p "$GEN" "$(dirname "$APK")"
cmd=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -I "$FRAMEWORK_RES"
  "${res_args[@]}"
  "${asset_args[@]}"
  ${extra:+--extra-packages "$extra"}
  -J "$GEN"
  -F "$APK")
if ! "${cmd[@]}"; then
  echo "android-resources.sh: aapt failed:" >&2
  printf ' %q' "${cmd[@]}" >&2
  echo >&2
  exit 1
fi
