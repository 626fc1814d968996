#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to
# target/aar/<scope>/. Puts each AAR's classes.jar on the class path (compile scope ->
# target/classes, test scope -> target/test-classes) and runs aapt once over the app's
# res/ plus every compile-scope AAR's res/: R.java -> target/generated-sources/r,
# packaged resources -> target/app.ap_ (read by Robolectric, see test_config.properties).
set -eu
T=target
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
S="-S src/main/res" P=""
for aar in $T/aar/*/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  case $aar in */compile/*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  unzip -q -o "$d/classes.jar" -d $out
  if [ $out = $T/classes ] && [ -s "$d/R.txt" ]; then
    [ ! -d "$d/res" ] || S="$S -S $d/res"
    P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" \
  -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.ap_
