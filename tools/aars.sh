#!/bin/bash
# Unpacks every AAR that Maven copied (target/aar-files/<scope>/*.aar): the whole AAR into
# target/aars/<name>/ (res, manifest, R.txt for aapt), its classes.jar and libs/*.jar into
# target/classes (compile scope) or target/test-classes (test scope), where the compilers and
# surefire see them. Run `mvn clean` after changing a version (nothing is overwritten).
set -e
T="$1"
for scope in provided compile runtime test; do
  [ -d "$T/aar-files/$scope" ] || continue
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  mkdir -p "$out"
  for aar in "$T"/aar-files/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aars/$name"
    [ -f "$dir/.done" ] && continue
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ "$scope" = test ] && touch "$dir/.test"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -n "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$out"
    done
    touch "$dir/.done"
  done
done
