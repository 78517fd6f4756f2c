#!/usr/bin/env bash
# Starts the app under Robolectric (the manifest's application, then ContainerActivity) and saves
# what it shows as PNGs in target/screens: start (default), lesson or win.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test -Dtest=ShowApp -Dsurefire.failIfNoSpecifiedTests=false -Dshow="${1:-start}"
ls target/screens
