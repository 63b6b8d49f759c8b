# Unpacks the AARs that Maven resolved and runs Debian's aapt over the app's and their resources:
# it writes R for every package and target/app.ap_, the resources APK that Robolectric loads.
set -eu
A=target/aar pkgs= n=0
set -- -S src/main/res
unpack() { # $1 AAR file, $2 class folder; leaves the AAR's folder in $d
  n=$((n + 1)) d=$A/$n-$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" "$2" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}
IFS=:
for f in $(cat $A/main.txt); do
  unpack "$f" target/classes
  if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case ":$pkgs:" in *":$p:"*) ;; *) pkgs=$pkgs:$p ;; esac
done
for f in $(cat $A/test.txt); do unpack "$f" target/test-classes; done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "$@" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "${pkgs#:}" -F target/app.ap_
