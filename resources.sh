#!/bin/sh
# resources.sh MAVEN_REPOSITORY ANDROID_VERSION: has aapt package src/main/res under R.java's IDs.
set -e
mkdir -p target/public/values target/monitor
awk 'BEGIN { print "<resources>" } END { print "</resources>" }
  /static final class/ { type = $5 }
  /static int/ { name = $4; sub(";", "", $6); if (type == "style") gsub("_", ".", name)
    printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }' \
  src/main/java/com/calrodor/fieldops/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/public -S src/main/res \
  -I "$1/org/robolectric/android-all/$2/android-all-$2.jar" -F target/fieldops.ap_
cd target/monitor && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
