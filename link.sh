#!/usr/bin/env bash
# Links the resources at the ids that R.java gives them, against the android-all jar $1. Robolectric's
# test_config.properties names the result; the classes of the androidx.test AAR go to the tests.
set -e
cd target
awk -F'[ =;]+' '/ int /{printf "com.lt.plugin.imei:string/%s = 0x%x\n", $6, $7}' ../src/main/java/com/lt/plugin/imei/R.java > ids.txt
libs=()
for aar in dependency/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir "$dir" && (cd "$dir" && jar xf ../../"$aar")
    [ ! -d "$dir/res" ] || { aapt2 compile --dir "$dir/res" -o "$dir.zip"; libs+=(-R "$dir.zip"); }
done
mkdir -p test-classes && (cd test-classes && jar xf ../dependency/monitor/classes.jar)
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 link -I "$1" --manifest ../src/main/AndroidManifest.xml --stable-ids ids.txt --auto-add-overlay \
    "${libs[@]}" -R res.zip -o res.ap_
