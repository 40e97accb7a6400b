#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt and framework-res.apk), then builds and runs the
# tests; they start the stand-in backoffice (stubs/backoffice.py) themselves.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B test
