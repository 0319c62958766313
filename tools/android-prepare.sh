#!/usr/bin/env bash
# Android resource + AAR step for the Maven build (runs in generate-sources).
#   - unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}
#   - main AARs: classes.jar (+ libs/*.jar) -> target/classes   (so kotlinc, javac and surefire see them)
#   - test-only AARs (e.g. androidx.test:monitor from Robolectric) -> target/test-classes
#   - runs Debian's aapt (v1) over app res + every AAR res/ -> R.java for the app and for
#     every library package (--extra-packages), and the binary resource APK for Robolectric
#   - writes com/android/tools/test_config.properties for Robolectric's binary resources
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$(cd "$2" && pwd)
ANDROID_ALL_JAR=$3
APP_PACKAGE=${APP_PACKAGE:-com.cyvorix.fups}
# the app's other R packages (the code imports R from each)
APP_EXTRA_PACKAGES=(com.cyvorix.fups.core com.cyvorix.controller com.valrevia.evvotra)
RES=$BASE/src/main/res
MANIFEST=$BASE/src/main/AndroidManifest.xml
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

U=$OUT/aar-unpacked
GEN=$OUT/generated-sources/r
ANDROID=$OUT/android
STAMP=$ANDROID/.stamp

mkdir -p "$ANDROID"
# Up-to-date check: same AAR set, no app resource / manifest / script newer than the last run.
( cd "$OUT/aar" && ls main test ) > "$ANDROID/inputs.new" 2>/dev/null || true   # file names carry versions
if [ -f "$STAMP" ] && cmp -s "$ANDROID/inputs.new" "$ANDROID/inputs" \
   && [ -z "$(find "$RES" "$MANIFEST" "$BASE/tools" "$BASE/src/main/assets" -newer "$STAMP" 2>/dev/null | head -1)" ] \
   && [ -f "$OUT/classes/${APP_PACKAGE//.//}/R.class" ] && [ -f "$OUT/test-classes/com/android/tools/test_config.properties" ]; then
  echo "android-prepare: up to date"
  exit 0
fi

# Start from empty class dirs so classes of AARs that left the dependency set don't linger
# (kotlinc/javac/kapt recompile the app sources anyway).
rm -rf "$U" "$GEN" "$ANDROID/resources.ap_" "$OUT/classes" "$OUT/test-classes"
mkdir -p "$U/main" "$U/test" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$ANDROID/assets"

unpack_classes() { # aar-dir dest
  local d=$1 dest=$2
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
  if [ -d "$d/libs" ]; then
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF'; done
  fi
  return 0
}

# aapt v1 has no "navigation" resource type: copy the app's res/, move res/navigation*/ to
# res/xml*/ and rewrite @navigation/ references to @xml/ (R.navigation is re-added to R.java below).
APP_RES=$ANDROID/res
rm -rf "$APP_RES"; cp -r "$RES" "$APP_RES"
NAV_NAMES=()
for nd in "$APP_RES"/navigation "$APP_RES"/navigation-*; do
  [ -d "$nd" ] || continue
  xd="$APP_RES/xml${nd#"$APP_RES"/navigation}"
  mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    n=$(basename "$f" .xml)
    [ -e "$xd/$n.xml" ] && { echo "android-prepare: $xd/$n.xml clashes with navigation/$n.xml" >&2; exit 1; }
    mv "$f" "$xd/"; NAV_NAMES+=("$n")
  done
  rmdir "$nd"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  { grep -rl '@navigation/' "$APP_RES" --include='*.xml' || true; } | xargs -r sed -i 's|@navigation/|@xml/|g'
fi

# AAR values written by AGP 4+ use syntax aapt v1 rejects; rewrite it in the unpacked copy:
#   <id name="x"/>                              -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:y"/> -> <attr name="android:y"/>  (no re-typing framework attrs)
#   "@id/z" in layouts/xml/menus                 -> "@+id/z"  (aapt v1 rejects forward references to ids)
normalize_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e '/<attr [^>]*name="android:/s| format="[^"]*"||'
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's|"@id/|"@+id/|g'
}

normalize_res "$APP_RES"
RES_ARGS=(-S "$APP_RES")
PKGS=()
AAR_RES_DIRS=()
ASSET_DIRS=()
for aar in "$OUT"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$U/main/$name
  unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    normalize_res "$d/res"
    AAR_RES_DIRS+=("$d/res")
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PKGS+=("$pkg")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ANDROID/assets/"
done
# test-only AARs: classes only
for aar in "$OUT"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar")
  [ -f "$OUT/aar/main/$name" ] && continue
  d=$U/test/${name%.aar}
  unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$OUT/test-classes"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ANDROID/assets/"

# Framework attributes newer than API 29 (android:lStar ...): strip for aapt, re-added to R.java below.
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
"$AAPT" dump resources "$FRAMEWORK_RES" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' \
  | sed 's|.*attr/||' | sort -u > "$ANDROID/framework-attrs.txt"
"$JAVA" -cp "$ANDROID_ALL_JAR" "$BASE/tools/FrameworkAttrShim.java" strip \
  "$ANDROID/framework-attrs.txt" "$ANDROID/attr-shim.txt" "${AAR_RES_DIRS[@]}"

EXTRA=$(printf '%s\n' "${PKGS[@]}" "${APP_EXTRA_PACKAGES[@]}" | sort -u | paste -sd: -)
echo "android-prepare: ${#PKGS[@]} AARs with resources; aapt package ..."
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  -A "$ANDROID/assets" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$ANDROID/resources.ap_"
{ set +x; } 2>/dev/null

# Re-create R.navigation (same ids as the R.xml entries the graphs became) in the app's R.java.
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  RJ="$GEN/${APP_PACKAGE//.//}/R.java"
  {
    echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do
      id=$(awk -v n="$n" '/public static final class xml /{x=1} x && $0 ~ ("int " n "=") {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$RJ")
      [ -n "$id" ] || { echo "android-prepare: no R.xml.$n in $RJ" >&2; exit 1; }
      echo "        public static final int $n=$id;"
    done
    echo "    }"
  } > "$ANDROID/R.navigation.java"
  # insert before the final closing brace of R.java
  sed -i '$d' "$RJ"   # drop last line "}"
  cat "$ANDROID/R.navigation.java" >> "$RJ"
  echo "}" >> "$RJ"
fi

"$JAVA" "$BASE/tools/FrameworkAttrShim.java" patch "$GEN" "$ANDROID/attr-shim.txt"

# Compile all R classes once, straight into target/classes: kapt/kotlinc/javac then read ~8 MB of
# class files instead of re-parsing ~50 MB of R.java on every build.
JAVAC=${JAVA_HOME:+$JAVA_HOME/bin/}javac
find "$GEN" -name R.java > "$ANDROID/r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 --release 17 -implicit:none -d "$OUT/classes" @"$ANDROID/r-sources.txt"

cp "$MANIFEST" "$ANDROID/AndroidManifest.xml"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ANDROID/AndroidManifest.xml
android_merged_assets=$ANDROID/assets
android_resource_apk=$ANDROID/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
mv "$ANDROID/inputs.new" "$ANDROID/inputs"
touch "$STAMP"
echo "android-prepare: done"
