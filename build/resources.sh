# Run by pom.xml: unpacks the copied aars onto the class path and compiles all resources with aapt.
set -e
T=target
rm -rf $T/aars $T/gen
mkdir -p $T/aars $T/gen $T/classes $T/test-classes/com/android/tools
res=""
pkgs=""
for a in $T/aar/compile/*.aar $T/aar/test/*.aar; do
  d=$T/aars/$(basename $a .aar)
  unzip -qo $a -d $d
  case $a in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $out
  if [ $out = $T/classes ]; then
    # aapt 1 does not know aapt2's <id name=.../> shorthand.
    [ ! -d $d/res ] || { grep -rl '<id ' $d/res | xargs -r sed -i 's/<id /<item type="id" /g'; res="$res -S $d/res"; }
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    [ -z "$p" ] || pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} \
  -J $T/gen -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/gen -name '*.java')
P=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$P/$T/resources.ap_
android_custom_package=com.solbenex.faceage
END
