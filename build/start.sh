#!/usr/bin/env bash
# Starts the program under Robolectric: the backend stand-in runs on localhost, the app points at it,
# the manifest's launcher activity starts; prints the activity showing and writes a PNG of its screen.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -Dtest=StartProgramTest -Dsurefire.failIfNoSpecifiedTests=false -DstartProgram.png="${1:-$PWD/target/screen.png}"
