#!/usr/bin/env bash
# Android steps Maven has no plugin for: unpack the AARs, run aapt (R classes and the resource
# table Robolectric loads), give each AAR its own R, and stage the sources that the build takes
# (src/main/java and stubs/, less the files named in build/excluded.txt).
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
t="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk
own_packages="com.dalratix.library:com.melneria.agentlibrary:com.normeza.yzfbox:com.solrevex.indexbar:com.solrevex.lib_cloudbase"
for m in lib_bigpos_sdk module_auth module_feedback module_home module_login module_main module_me module_msg \
         module_my_manager module_my_profit module_personal module_poster module_product_intro module_profit \
         module_purchase module_query module_search module_service module_settle_origin module_splash module_subbank; do
  own_packages="$own_packages:com.telladex.$m"
done

mkdir -p "$t/aars" "$t/classes" "$t/test-classes" "$t/aapt"
res_dirs=()
for aar in "$t"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$t/aars/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest="$t/classes"; case "$name" in androidx.test.*) dest="$t/test-classes";; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
      [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true; }
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's|<attr name="android:([A-Za-z]+)" format="[^"]*"|<attr name="android:\1"|g' \
        -e 's|<id name="([^"]+)" */>|<item type="id" name="\1"/>|g' \
        -e 's|"@id/|"@+id/|g' \
        -e 's|<dimen name="([^"]+)">([0-9.]+)%</dimen>|<item name="\1" format="fraction" type="dimen">\2%</item>|g'
    fi
    touch "$dir"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
done

staged="$t/staged-src"
rm -rf "$staged"; mkdir -p "$staged"
excluded="$root/build/excluded.txt"
for base in "$root/src/main/java" "$root/stubs/java"; do
  [ -d "$base" ] || continue
  (cd "$base" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    if [ "$base" = "$root/src/main/java" ] && grep -qxF "$f" "$excluded"; then continue; fi
    mkdir -p "$staged/$(dirname "$f")"; cp "$base/$f" "$staged/$f"
  done
done

assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -J "$staged" --extra-packages "$own_packages" \
  --output-text-symbols "$t/aapt" -F "$t/resources.ap_"

python3 "$root/build/aar_r.py" "$t/aapt/R.txt" "$staged" "$t"/aars/*/

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.cp.cloudpay
PROPS
