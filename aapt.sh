#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' resources into R.java files and a resource package.
set -euo pipefail
t=${1:-target}; rm -rf $t/src-build; mkdir -p $t/generated-sources/r $t/classes
args=(); pk=(com.calsalix.ddsz com.calsalix.lib_gromore)
for a in $t/aar/*.aar; do d=$t/aar/$(basename $a .aar); [ -d $d ] || (mkdir -p $d && unzip -qo $a -d $d); done
# aapt (v1) reads <item type="id"> only, and refuses an attr named twice in one styleable
sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"/>#<attr name="\1"/>#g' $t/aar/*/res/values/values.xml 2>/dev/null || true
# and an id used in a layout before the view that declares it
sed -i 's#"@id/#"@+id/#g' $t/aar/*/res/layout*/*.xml 2>/dev/null || true
for d in $t/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then
    args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); pk+=("$p")
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.ddjs.ddsz
P
