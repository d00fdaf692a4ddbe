#!/bin/bash
# Called by Maven (phase generate-sources): mirrors the sources that the build compiles into $T/src-included,
# one symlink per file, and the tests under src/test/kotlin of those folders into $T/test-included.
# build-tools/sources.txt lists folders or files under src/main/java, one per line;
# a line "!path" leaves a file or folder out. EXTRA_SOURCES (space-separated, same syntax) adds more for a
# local try: mvn -Dextra.sources="com/zenterel/home" compile
set -euo pipefail
T=${1:-target}; BASE=$(cd "$(dirname "$0")/.." && pwd); cd "$BASE"
OUT=$T/src-included; TOUT=$T/test-included; rm -rf "$OUT" "$TOUT"; mkdir -p "$OUT" "$TOUT"
mapfile -t lines < <(grep -vE '^\s*(#|$)' build-tools/sources.txt; for e in ${EXTRA_SOURCES:-}; do e=${e//\'/}; echo "$e"; done)
excl=(); for l in "${lines[@]}"; do [[ $l == !* ]] && excl+=("${l#!}"); done
for l in "${lines[@]}"; do
  [[ $l == !* ]] && continue
  while IFS= read -r f; do
    rel=${f#src/main/java/}; skip=
    for x in "${excl[@]}"; do [[ $rel == "$x" || $rel == "$x"/* ]] && { skip=1; break; }; done
    [ -n "$skip" ] && continue
    mkdir -p "$OUT/$(dirname "$rel")"; ln -sf "$BASE/$f" "$OUT/$rel"
  done < <(find "src/main/java/$l" -type f \( -name '*.kt' -o -name '*.java' \))
  [ -d "src/test/kotlin/$l" ] || continue
  while IFS= read -r f; do
    rel=${f#src/test/kotlin/}; skip=
    for x in "${excl[@]}"; do [[ $rel == "$x"/* ]] && { skip=1; break; }; done
    [ -n "$skip" ] && continue
    mkdir -p "$TOUT/$(dirname "$rel")"; ln -sf "$BASE/$f" "$TOUT/$rel"
  done < <(find "src/test/kotlin/$l" -type f -name '*.kt')
done
for f in src/test/kotlin/*.kt; do [ -e "$f" ] && ln -sf "$BASE/$f" "$TOUT/"; done
echo "sources: $(find "$OUT" -type l | wc -l) files"
