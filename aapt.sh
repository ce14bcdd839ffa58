# Unpacks the AARs that Maven copied to target/aar, then makes R and target/resources.apk with aapt.
set -e
cd target
mkdir -p r classes
res= pkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p $dir && (cd $dir && jar xf ../../$aar)
  [ -f $dir/classes.jar ] && (cd classes && jar xf ../$dir/classes.jar)
  if [ -d $dir/res ]; then
    find $dir/res -path '*/values*' -type f -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages ${pkgs#:} -J r -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F resources.apk
