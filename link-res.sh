# Links the app's resources into target/app.ap_, each id keeping R.java's number.
# $1: the android jar; $2: androidx.test:monitor's AAR, whose classes the tests need.
set -e
r=src/main/java/fr/gartebex/app/R.java
prefix=$(grep -om1 'node_modules_[a-z0-9_]*_fonts_' $r)
npm ci --silent
mkdir -p target/raw/raw
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf; do
  cp "$f" "target/raw/raw/$prefix$(basename "${f,,}")"
done
awk '/ class /{type=$5} / = 0x/{name=$4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
  print "fr.gartebex.app:" type "/" name " = " $6}' $r > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 compile --dir target/raw -o target/raw.zip
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt \
  -o target/app.ap_ target/res.zip target/raw.zip
unzip -oq "$2" classes.jar -d target
