#!/usr/bin/env bash
# Puts the AARs' classes on the class paths (test-only AARs on the test class path) and links R
# for the app and its libraries with Debian's aapt. Run by Maven in generate-sources.
set -e
t=target
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=''
pkgs=''
for scope in main test; do
  [ $scope = main ] && out=$t/classes || out=$t/test-classes
  for a in $(ls $t/aars/$scope/*/*.aar 2>/dev/null); do
    [ $scope = test ] && [ -d $t/aars/main/$(basename $(dirname $a)) ] && continue
    d=$t/aar-x/$(basename $a .aar)
    mkdir -p $d
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*'
    done
    if [ $scope = main ]; then
      [ -d $d/res ] && res="$res -S $d/res"
      [ -s $d/R.txt ] && pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -I $fw \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages ${pkgs#:}
echo "android_resource_apk=$(pwd)/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
