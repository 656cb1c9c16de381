#!/bin/bash
# usage: aapt.sh PROJECT_DIR AARS_DIR R_OUT_DIR BUILD_DIR
# Generates R.java for the app package and every AAR package, and BUILD_DIR/app.ap_ (resources.arsc + compiled xml).
# AAR res/ trees are copied and patched so that Debian's aapt (v1, platform 10) accepts them against API 29 framework-res.
set -euo pipefail
MOD=$1; AARS=$2; ROUT=$3; BUILD=$4
FW=/usr/share/android-framework-res/framework-res.apk
FIXED=$BUILD/aapt-res
rm -rf "$FIXED" "$ROUT"; mkdir -p "$FIXED" "$ROUT"
res_args=(-S "$MOD/src/main/res"); pkgs=()
macros=$FIXED/macros.sed; : > "$macros"
for d in "$AARS"/*/; do
  [ -d "$d/res" ] || continue
  name=$(basename "$d")
  cp -r "$d/res" "$FIXED/$name"
  # aapt2-only <macro name="x">v</macro>: inline v wherever @macro/x is used
  { grep -ho '<macro name="[^"]*">[^<]*</macro>' "$FIXED/$name"/values*/*.xml || true; } \
    | sed 's#<macro name="\([^"]*\)">\([^<]*\)</macro>#s|@macro/\1\\([<"]\\)|\2\\1|g#' >> "$macros"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  res_args+=(-S "$FIXED/$name"); pkgs+=("$pkg")
done
# API 30+ qualified folders need attrs (android:lStar, ...) that API 29 framework-res lacks; Glance's layouts of
# API 31+ stay (its layout table names each of them; the attrs they use that API 29 lacks are dropped below)
find "$FIXED" -mindepth 2 -maxdepth 2 -type d -regex '.*-v3[0-9]' ! -regex '.*glance-appwidget.*/layout-v3[0-9]' -prune -exec rm -rf {} +
# values: <id name=x/> -> <item type="id">, no format= on android: attrs, drop macros
find "$FIXED" -path '*/values*' -name '*.xml' -print0 | xargs -0 sed -i \
  -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
  -e '/<macro name=/d'
# android: attributes unknown to API 29 framework-res (android:lStar, ...): drop the lines naming them
aapt dump resources "$FW" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$FIXED/fw-attrs.txt"
grep -rhoE 'name="android:[A-Za-z0-9_]+"' "$FIXED" --include='*.xml' | sed 's/.*android://; s/"//' | sort -u \
  | comm -13 "$FIXED/fw-attrs.txt" - | sed 's#.*#/name="android:&"/d#' > "$FIXED/missing-attrs.sed"
find "$FIXED" -name '*.xml' -print0 | xargs -0 sed -i -f "$FIXED/missing-attrs.sed"
# other xml: forward references @id/x -> @+id/x; inline macros
find "$FIXED" -name '*.xml' -print0 | xargs -0 sed -i -e 's#="@id/#="@+id/#g' -f "$macros"
aapt package -f -m --auto-add-overlay \
  -M "$MOD/src/main/AndroidManifest.xml" -I "$FW" "${res_args[@]}" \
  -J "$ROUT" -F "$BUILD/app.ap_"
# Library R classes: instead of aapt --extra-packages (one full ~2.6 MB R.java per package), tiny stubs whose
# nested classes extend the app R's (static fields are inherited, so androidx.appcompat.R$attr.x resolves).
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MOD/src/main/AndroidManifest.xml" | head -1)
APP_R="$ROUT/${APP_PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
# core's ColorStateList inflater reads ColorStateListItem_android_lStar, whose attr was dropped above: it
# reads the library's own lStar attr instead (core falls back to that one when android:lStar is absent)
sed -i 's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$APP_R"
kinds=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
# the project's own other R packages (the bundled SDKs' R classes come from the same resources)
while read -r pkg; do case "$pkg" in ''|'#'*) ;; *) pkgs+=("$pkg");; esac; done < "$(dirname "$0")/r-packages.txt"
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p "$ROUT/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $APP_PKG.R.$k {}"; done
    echo "}"; } > "$ROUT/${pkg//.//}/R.java"
done
