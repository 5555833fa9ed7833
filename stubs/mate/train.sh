#!/usr/bin/env bash
# Stand-in models: trains small mate-tools models (lemmatizer, tagger, parser, srl) with the library's
# own trainers from the stand-in corpus and feature files beside this script, into models/mate (or $1),
# where src/main/resources/muse.properties points. The real English models can't be had here.
set -euo pipefail
cd "$(dirname "$0")/../.."
out=${1:-models/mate}
mkdir -p "$out"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$out/classpath.txt"
cp=$(cat "$out/classpath.txt")
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
grep -v '^#' stubs/mate/train-eng.conll09 > "$work/train.conll09"
java -cp "$cp" is2.lemmatizer.Lemmatizer -train "$work/train.conll09" -model "$out/lemma.model" -hsize 1000000
java -cp "$cp" is2.tag.Tagger -train "$work/train.conll09" -model "$out/tagger.model" -hsize 1000000
java -cp "$cp" is2.parser.Parser -train "$work/train.conll09" -model "$out/parser.model" -hsize 1000000
mkdir "$work/tmp"
java -Djava.io.tmpdir="$work/tmp" -cp "$cp" se.lth.cs.srl.Learn eng "$work/train.conll09" "$out/srl.model" -fdir stubs/mate
