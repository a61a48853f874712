#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied every
# AAR to target/aars/<scope>/<groupId>.<artifactId>.aar. It
#  1. unpacks each AAR to target/aar/<scope>/<name>/,
#  2. extracts its classes.jar (and libs/*.jar) into target/classes, or into target/test-classes
#     for test-scoped AARs: that is what puts AAR classes on the compile and test classpaths,
#  3. runs aapt (v1) over src/main/res plus every AAR's res/, writing R.java for the manifest
#     package, for every AAR's package and for the extra app packages ($2), and the resource
#     APK target/resources.ap_ that Robolectric loads.
# Needs bash, unzip, perl and aapt (Debian: apt-get install aapt android-framework-res unzip).
# usage: android-prep.sh <project.build.directory> <extra R packages, colon-separated>
set -euo pipefail
target=$1 packages=$2 src=$(dirname "$0")/../main
res=("$src/res")
for aar in "$target"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") dir=$target/aar/$scope/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q "$aar" -d "$dir"
  if [ "$scope" = test ]; then classes=$target/test-classes; else classes=$target/classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
  if [ "$scope" = test ]; then continue; fi
  # the old support library is there for ARouter's classes only: its resources clash with androidx's
  case $(basename "$aar") in com.android.support.*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then packages+=:$pkg; fi
  if [ -d "$dir/res" ]; then res+=("$dir/res"); fi
done

# aapt v1 predates some things aapt2 accepts in AAR resources. Rewrite them to the equivalent
# aapt v1 form: <id name="x"/> tags, and format="..." on android: attrs inside declare-styleable.
find "${res[@]:1}" -path '*/values*/*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
# aapt v1 also rejects @id/x ahead of the @+id/x that creates it: declare every id up front, in
# an overlay folder of its own (a second definition in the same folder would be an error).
ids=$target/aar/ids
mkdir -p "$ids/values"
{ echo '<resources>'
  { grep -rhoE --include='*.xml' '@\+id/[A-Za-z0-9_]+' "${res[@]}" || true; } | sort -u \
    | sed 's|@+id/\(.*\)|  <item type="id" name="\1"/>|'
  echo '</resources>'; } > "$ids/values/ids.xml"

# First -S wins, the others are overlays: the app's res, then the ids, then the libraries.
dirs=(-S "${res[0]}" -S "$ids")
for d in "${res[@]:1}"; do dirs+=(-S "$d"); done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$src/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${dirs[@]}" \
  --extra-packages "$packages" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
# the app's assets (the bundled dictionaries) go into that APK too, where Robolectric reads them;
# jar rather than aapt -A, which refuses file names that are not ASCII (dict/成语.json)
if [ -d "$src/assets" ]; then jar --update --no-manifest --file "$target/resources.ap_" -C "$src" assets; fi

# aapt's javadoc is ~80% of the R.java files (~100 MB for 46 packages): dropping it makes javac
# and kotlinc about twice as fast.
find "$target/generated-sources/r" -name R.java -exec perl -0777 -pi -e 's!/\*\*.*?\*/!!gs' {} +
