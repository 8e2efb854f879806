#!/bin/sh
# Fetches the androidx libraries that Maven can't resolve, unpacks their classes onto the class path,
# has aapt make the R classes and the resources apk that Robolectric reads, then runs mvn "$@".
set -e
cd "$(dirname "$0")"
rm -rf target
d=target/aar
mkdir -p $d target/gen target/classes/com/android/tools
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aar</artifactId><version>1</version><dependencies>'
  while read g v t a; do for x in $a; do
    echo "<dependency><groupId>$g</groupId><artifactId>$x</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done; done <<'LIST'
androidx.activity 1.9.3 aar activity activity-compose
androidx.annotation 1.4.1 aar annotation-experimental
androidx.arch.core 2.2.0 jar core-common
androidx.arch.core 2.2.0 aar core-runtime
androidx.collection 1.4.4 jar collection-jvm
androidx.compose.animation 1.7.6 aar animation-android animation-core-android
androidx.compose.foundation 1.7.6 aar foundation-android foundation-layout-android
androidx.compose.material 1.7.6 aar material-icons-core-android material-ripple-android
androidx.compose.material3 1.3.1 aar material3-android
androidx.compose.runtime 1.7.6 aar runtime-android runtime-saveable-android
androidx.compose.ui 1.7.6 aar ui-android ui-geometry-android ui-graphics-android ui-text-android ui-unit-android ui-util-android ui-test-android ui-test-junit4-android
androidx.core 1.13.1 aar core core-ktx
androidx.customview 1.0.0 aar customview-poolingcontainer
androidx.emoji2 1.3.0 aar emoji2
androidx.graphics 1.0.1 aar graphics-path
androidx.lifecycle 2.8.7 jar lifecycle-common-jvm
androidx.lifecycle 2.8.7 aar lifecycle-runtime-android lifecycle-runtime-compose-android lifecycle-viewmodel-android lifecycle-viewmodel-compose-android lifecycle-viewmodel-savedstate
androidx.navigation 2.8.5 aar navigation-common navigation-compose navigation-runtime
androidx.savedstate 1.2.1 aar savedstate
androidx.tracing 1.0.0 aar tracing
org.jetbrains.kotlinx 1.7.3 jar kotlinx-coroutines-core-jvm kotlinx-coroutines-android kotlinx-coroutines-test-jvm
org.jetbrains.kotlinx 1.6.3 jar kotlinx-serialization-core-jvm
org.jetbrains.kotlin 2.1.20 jar kotlin-stdlib
androidx.test 1.5.0 aar core
androidx.test 1.6.1 aar monitor
androidx.test.espresso 3.5.0 aar espresso-core espresso-idling-resource
androidx.test.ext 1.1.5 aar junit
org.hamcrest 1.3 jar hamcrest-library
LIST
  echo '</dependencies></project>'; } > $d/pom.xml
mvn -q -f $d/pom.xml dependency:copy-dependencies
for f in $d/target/dependency/*; do
  case $f in *.jar) unzip -qo $f -d target/classes; continue; esac
  x=$d/$(basename $f .aar)
  unzip -qo $f -d $x
  unzip -qo $x/classes.jar -d target/classes
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)
  [ -d $x/res ] && r="$r -S $x/res"
done
# aapt v1 takes no <id/> tag, and the framework-res here lacks android:lStar.
sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' $d/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml $r --extra-packages ${p#:} -J target/gen -F target/res.apk
javac -nowarn -d target/classes $(find target/gen -name R.java)
printf 'android_resource_apk=target/res.apk\nandroid_merged_manifest=src/main/AndroidManifest.xml\n' \
  > target/classes/com/android/tools/test_config.properties
mvn "$@"
