#!/usr/bin/env bash
# Run by the Maven build (generate-sources), after copy-dependencies has put the AARs in target/aars.
# Puts each AAR's classes on the class path (target/classes), makes R with Debian's aapt from the
# app's and the libraries' resources, and tells Robolectric where the resource package is.
set -eu
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -q -o "$a" -d "$d"
  # support-v4 28.0.0's classes.jar holds no file: unzip exits 11 on it.
  unzip -q -o "$d/classes.jar" -d "$T/classes" || [ $? -eq 11 ]
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solletor.med.amobilevir
END
