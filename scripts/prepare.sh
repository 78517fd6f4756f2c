#!/usr/bin/env bash
# Android build step for Maven (no Android SDK here): puts the AAR classes on the class path,
# packages the app's and the libraries' resources with Debian's aapt, writes the R classes and
# Robolectric's test_config.properties, and gathers the sources to compile.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aars $T/gen $T/res

# 1. Sources: src/main/java and stubs/ compile as one source root.
rm -rf $T/app-sources && mkdir -p $T/app-sources
cp -r src/main/java/. $T/app-sources/ && cp -r stubs/. $T/app-sources/

# 2. AARs: classes into target/classes (test-scope ones into target/test-classes), res kept for aapt.
LIB_RES=()
PACKAGES=()
while read -r line; do
  file=$(echo "$line" | grep -o '/[^ ]*\.aar' || true)
  [ -n "$file" ] || continue
  scope=$(echo "$line" | awk -F: '{print $5}')
  name=$(basename "$file" .aar)
  dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"
  fi
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$dest"; fi
  done
  if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 wants <item type="id"> in library values and no format= on android: attrs in styleables
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    LIB_RES+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
  fi
done < $T/aars.txt
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF

# 3. Resources: aapt1 has no res/navigation, so the graph is staged as res/xml.
rm -rf $T/res && mkdir -p $T/res
cp -r src/main/res/. $T/res/
if [ -d $T/res/navigation ]; then
  mkdir -p $T/res/xml && mv $T/res/navigation/* $T/res/xml/ && rmdir $T/res/navigation
  grep -rl '@navigation/' $T/res | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
LIB_DIRS=(); for ((i = 1; i < ${#LIB_RES[@]}; i += 2)); do LIB_DIRS+=("${LIB_RES[$i]}"); done
python3 scripts/fix_res.py $T/res "${LIB_DIRS[@]}"
rm -rf $T/gen && mkdir -p $T/gen
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S $T/res "${LIB_RES[@]}" -J $T/gen --extra-packages "$EXTRA" -F $T/app.ap_
# aapt1 refuses the assets with non-ASCII names (ñ, Cyrillic): add them all, stored, with UTF-8 names
python3 - $T/app.ap_ <<'PY'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a", zipfile.ZIP_STORED) as ap:
    for d, _, files in os.walk("src/main/assets"):
        for f in sorted(files):
            path = os.path.join(d, f)
            ap.write(path, os.path.relpath(path, "src/main"))
PY
# R.navigation keeps the graph's id under its own type name
APP_R=$T/gen/com/quavetix/abc/learning/R.java
nav=$(awk '/class xml/ {x = 1} x && /int navigation=/ {sub(/.*=/, ""); sub(/;.*/, ""); print; exit}' $APP_R)
if [ -n "$nav" ]; then
  sed -i "s#^public final class R {#public final class R {\n    public static final class navigation {\n        public static final int navigation=$nav;\n    }#" $APP_R
fi
find $T/gen -name '*.java' > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt

# 4. Robolectric reads the manifest and the packaged resources from here.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/app.ap_
android_custom_package=com.quavetix.abc.learning
EOF
