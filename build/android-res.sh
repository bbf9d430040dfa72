#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes into target/classes, their res beside),
# then lets Debian's aapt make R from src/main/res and the AARs' res, and writes each
# library package's R as subclasses of the app's R.
set -euo pipefail
app=com.meldatro.apps.scaletradingcalculator
t=target; rdir=$t/generated-sources/r
mkdir -p $t/aars $t/classes $rdir
res_args=()
for aar in $t/aar-files/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
    if [ -d "$d/res" ]; then   # what aapt v1 cannot read
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name=("[^"]*")( */)?>#<item type="id" name=\1\2>#g; s#</id>#</item>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#<dimen name=("[^"]*")>([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name=\1>\2</item>#g' {} +
      find "$d/res" -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $rdir -F $t/resources.ap_
r=$rdir/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$r"
for d in $t/aars/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ "$pkg" = "$app" ] && continue
  out=$rdir/${pkg//.//}; mkdir -p "$out"
  { echo "package $pkg;"; echo "public final class R {"
    for type in $(awk '{print $2}' "$d/R.txt" | sort -u); do
      echo "  public static final class $type extends $app.R.$type {}"
    done; echo "}"; } > "$out/R.java"
done
