# Android resource step of the Maven build (exec-maven-plugin, generate-sources):
# 1. unpacks every AAR dependency's classes into target/classes (test AARs into target/test-classes),
# 2. runs Debian's aapt on src/main/res (plus the AARs' res as overlays) to make R.java and resources.ap_,
# 3. writes Robolectric's test_config.properties so that it finds the manifest and the resources.
# Needs the Debian packages aapt, android-framework-res and unzip (.ci/run installs them).
set -euo pipefail
BASEDIR=$1                # ${project.basedir}
OUT=$2                    # ${project.build.directory}
APP_EXTRA_PACKAGES=${3:-} # colon-separated packages that get a copy of the app's R
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-resources.sh: needs the Debian packages aapt, android-framework-res and unzip:" >&2
  echo "  apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
# 1. AARs
EXPLODED=$OUT/aar-exploded
rm -rf "$EXPLODED"
mkdir -p "$OUT/classes" "$OUT/test-classes"
lib_res=()
packages=(${APP_EXTRA_PACKAGES//:/ })
for scope in compile runtime provided test; do
  [ -d "$OUT/aar/$scope" ] || continue
  if [ $scope = test ]; then dest=$OUT/test-classes; else dest=$OUT/classes; fi
  for aar in "$OUT/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$EXPLODED/$scope/$(basename "$aar" .aar)
    mkdir -p "$d/classes"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$d/classes"; fi
    done
    rm -rf "$d/classes/META-INF"
    cp -R "$d/classes/." "$dest/"
    if [ $scope = test ]; then continue; fi   # test AARs (androidx.test:monitor...): classes only
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      lib_res+=(-S "$d/res")
    fi
    # a library with a non-empty R.txt has code that reads its own <package>.R at run time
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
# 2. aapt
GEN=$OUT/generated-sources/r
rm -rf "$GEN"
mkdir -p "$GEN"
args=(-M "$MANIFEST" -I "$FRAMEWORK_RES" -S "$BASEDIR/src/main/res")
args+=("${lib_res[@]}")   # later -S dirs are overlays: the app's res/ (first) wins
if [ -d "$BASEDIR/src/main/assets" ]; then args+=(-A "$BASEDIR/src/main/assets"); fi
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi
aapt package -f -m --auto-add-overlay "${args[@]}" -J "$GEN" -F "$OUT/resources.ap_"
# 3. Robolectric's build-system properties
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
