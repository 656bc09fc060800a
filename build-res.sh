#!/usr/bin/env bash
# Build step that pom.xml runs (maven-antrun-plugin), from the project's root:
#   unpack          unzip each AAR of target/aars into target/aar/<name> and fix its res/ for aapt v1
#   finish FRAMEWORK  put the AARs' classes on the class path (target/classes, test-only ones in
#                   target/test-classes), make R and target/resources.ap_ with Debian's aapt, and
#                   write Robolectric's test_config.properties
set -euo pipefail
T=target
case "$1" in
unpack)
    for aar in "$T"/aars/all/*.aar; do
        d="$T/aar/$(basename "$aar" .aar)"
        [ -f "$d/.fixed" ] && continue
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; touch "$d/.fixed"
        [ -d "$d/res" ] || continue
        # aapt v1 reads neither <id name=".."/>, nor format= on android: attrs, nor @id/ to ids
        # that a library declares nowhere else
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
        find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    done
    ;;
finish)
    framework="$2"
    mkdir -p "$T/classes" "$T/test-classes"
    for d in "$T"/aar/*/; do
        name=$(basename "$d")
        out="$T/test-classes"; [ -f "$T/aars/main/$name.aar" ] && out="$T/classes"
        jar="$d/classes.jar"; [ -f "$d/classes-androidx.jar" ] && jar="$d/classes-androidx.jar"
        stamp="$d/.unpacked"
        [ -f "$stamp" ] && [ -f "$out/.aars-in" ] && continue
        for j in "$jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
        done
        touch "$stamp"
    done
    touch "$T/classes/.aars-in" "$T/test-classes/.aars-in"

    apk="$T/resources.ap_"
    if [ ! -f "$apk" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer "$apk" | head -1)" ]; then
        args=(); pkgs=()
        for aar in "$T"/aars/main/*.aar; do
            d="$T/aar/$(basename "$aar" .aar)"
            [ -d "$d/res" ] && args+=(-S "$d/res")
            if [ -s "$d/R.txt" ]; then
                pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
            fi
        done
        rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
        extra=$(IFS=:; echo "${pkgs[*]}")
        aapt package -f -m --auto-add-overlay --no-version-vectors \
            -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${args[@]}" \
            -J "$T/generated-sources/r" --extra-packages "$extra" -F "$apk"
    fi
    mkdir -p "$T/test-classes/com/android/tools"
    cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$apk
android_custom_package=com.calsatec.clevvermailadmin
PROPS
    ;;
esac
