#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied every AAR into target/aar.
#  0. stage src/main/java into target/staged-src, less each path (or glob) that README.md lists under "Out of the build";
#  1. unpack each AAR's classes.jar and libs/*.jar into target/classes, which is on the class path of kotlinc, javac and surefire;
#  2. compile the app's res/ and every AAR's res/ with aapt 1 into target/resources.ap_ (with the app's assets/) and the app's R.java;
#  3. give every library package an R class (library code reads androidx.appcompat.R$attr etc. at run time);
#  4. tell Robolectric where the resources are.
set -e
T=target; A=$T/aar; G=$T/generated-sources/r
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
rm -rf $A/x $G; mkdir -p $A/x $T/classes $G $T/test-classes/com/android/tools
rm -rf $T/staged-src; cp -r src/main/java $T/staged-src
for x in $(sed -n '/^## Out of the build/,/^## [^O]/s/^- `\([^`]*\)`.*/\1/p' README.md); do rm -rf $T/staged-src/$x; done
S=; P=
for f in $A/*.aar; do
  d=$A/x/$(basename $f .aar); mkdir -p $d
  unzip -qo $f -d $d classes.jar 'libs/*' 'res/*' AndroidManifest.xml >/dev/null 2>&1 || [ $? = 11 ]   # 11: some names absent
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes -x META-INF/MANIFEST.MF >/dev/null 2>&1 || [ $? = 11 ]; done
  [ ! -d $d/res ] || S="$S -S $d/res"
  P="$P $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done

# aapt 1 knows the framework only up to API 29 (/usr/share/android-framework-res/framework-res.apk), and not aapt2's syntax:
# - folders for API 30+ (color-v31, values-v31..v35: android:lStar, @android:color/system_*): dropped; lower ones are used instead;
# - <attr name="android:lStar"/> in androidx.core's styleable ColorStateListItem: an app attr named android_lStar keeps the
#   field R.styleable.ColorStateListItem_android_lStar that androidx.core reads (no XML sets it; app:lStar still works);
# - <macro> (material >= 1.10): each @macro/NAME is replaced by its value (all are ?attr/...), the <macro> lines removed;
# - <id name="x"/> becomes <item type="id" name="x"/>;
# - <dimen name="x">30%</dimen> becomes <item name="x" type="dimen">30%</item> (aapt 1 takes a fraction only that way);
# - format="..." on an android: attr inside a declare-styleable (constraintlayout) is dropped ("already been defined");
# - "@id/x" in layouts becomes "@+id/x" (aapt 1 does not see an id that is declared further down the same file).
find $A/x/*/res -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s,@macro/\1\\b,\2,g|p' $A/x/*/res/values/values.xml > $A/macros.sed
sed -i -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' -e '/<macro /d' \
  -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' \
  -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|' $A/x/*/res/values/values.xml
grep -rl '@macro/' $A/x/*/res | xargs -r sed -i -f $A/macros.sed
grep -rl '"@id/' $A/x/*/res --include=*.xml --exclude-dir='values*' | xargs -r sed -i 's|"@id/|"@+id/|g'

# the app's res/ first (it wins), the libraries' as overlays (--auto-add-overlay: they may add resources)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/resources.ap_

# Instead of aapt --extra-packages (a 2.5 MB R.java per library: 20 s more javac) each library package gets an R whose
# nested classes extend the app's: the JVM looks static fields up in superclasses, so library code reads the app's ids.
R=$G/$(echo $APP | tr . /)/R.java
sed -i 's/public static final class /public static class /' $R
for p in $(echo $P | tr ' ' '\n' | sort -u | grep -vx "$APP"); do
  mkdir -p $G/$(echo $p | tr . /)
  { echo "package $p; public final class R {"
    sed -n "s/^ *public static class \([a-z]*\) .*/  public static class \1 extends $APP.R.\1 {}/p" $R; echo "}"
  } > $G/$(echo $p | tr . /)/R.java
done

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$APP" > $T/test-classes/com/android/tools/test_config.properties
