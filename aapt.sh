# Unpacks the AARs, puts the stand-ins' sources beside R and makes R and target/a with aapt.
cd target
for f in dependency/*.aar;do d=${f%.aar};unzip -qo $f -d $d;unzip -qo $d/classes.jar -d classes;[ -d $d/res ]&&S="$S -S $d/res";P=$P:`grep -om1 'package="[^"]*' $d/A*.xml|cut -c10-`;done
mkdir -p r
cp -r ../stubs/com ../stubs/api r/
aapt package -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res$S -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${P#:} -F a
