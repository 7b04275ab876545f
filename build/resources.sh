#!/usr/bin/env bash
# Build step run by the pom: unpacks each AAR that Maven copied, puts its classes on the class path
# (target/classes) and lets aapt make R (ours and each library's) and the resource APK.
set -euo pipefail
aars=$1
target=$2
mkdir -p "$target/classes" "$target/tmp" "$target/generated-sources/r"
res=()
pkgs=()
for aar in $(find "$aars/repo" -name '*.aar' | sort); do
    rel=${aar#"$aars/repo/"}
    dir="$aars/unpacked/${rel%.aar}"  # by group path: two artifacts share a name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]  # 11: no META-INF to leave out
        fi
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
