#!/usr/bin/env bash
# Prints how many of the first commit's source files (src/main/java) the build compiled.
# A file moved since then is counted at its new path.
cd "$(dirname "$0")/.."
first=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -1)
[ -n "$first" ] || exit 0
declare -A moved
while IFS=$'\t' read -r status from to; do
  moved[$from]=$to
done < <(git diff --find-renames --diff-filter=R --name-status "$first" HEAD -- src/main/java)
total=0; built=0
while IFS= read -r f; do
  total=$((total + 1))
  f=${moved[$f]:-$f}
  [ -f "target/filtered-src/main/${f#src/main/java/}" ] && built=$((built + 1))
done < <(git ls-tree -r --name-only "$first" src/main/java)
echo "compiled $built of $total first-commit sources"
