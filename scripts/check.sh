#!/usr/bin/env bash
# Compiles the whole tree under a lock (several people share it); output in /tmp/build-last.log.
cd "$(dirname "$0")/.."
exec 9>/tmp/build.lock
flock 9
mvn -B -o compile > /tmp/build-last.log 2>&1
rc=$?
grep -E '^e: |\[ERROR\] (file://)?/' /tmp/build-last.log | sed -e 's#file://##' -e "s#$(pwd)/target/app-sources/##" | sort -u > /tmp/build-errors.txt
echo "exit $rc; $(wc -l < /tmp/build-errors.txt) error lines in /tmp/build-errors.txt (paths relative to src/main/java or stubs/)"
