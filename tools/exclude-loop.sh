#!/bin/bash
# Usage: exclude-loop.sh [repo-dir]
# Repeats: compile; add every file with a compile error to build-excludes.txt; until the compile
# passes. Use it after bringing files in, to push back out whatever still fails (and what that breaks).
cd "${1:-.}" || exit 1
log=target/loop.log; mkdir -p target
for i in $(seq 1 60); do
  mvn -q -B -o compile > $log 2>&1 && { echo "round $i: compiled"; exit 0; }
  files=$(grep -oE '(file://)?/[^ :]*/target/generated-sources/app/[^ :]*\.(kt|java)' $log | sed -E 's#^(file://)?.*/target/generated-sources/app/#src/main/java/#' | sort -u)
  if [ -z "$files" ]; then echo "round $i: failed without file errors (see $log)"; grep -E 'ERROR|error' $log | head -20; exit 1; fi
  n=$(echo "$files" | wc -l)
  echo "$files" >> build-excludes.txt
  sort -u build-excludes.txt -o build-excludes.txt
  echo "round $i: excluded $n more:"; echo "$files" | sed 's/^/   /'
done
