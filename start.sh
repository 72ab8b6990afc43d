#!/usr/bin/env bash
# The start: builds, then runs the app under Robolectric from SplashActivity, with the list-server stand-in
# serving the audio files of FOLDER (default: stubs/sample). Commands come from standard input (README).
set -e
folder=$(realpath "${1:-$(dirname "$0")/stubs/sample}")
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile >&2
# apart: -DexcludeTypes would also stop the build's own copy of the AARs
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -DexcludeTypes=aar >&2
java -Dfolder="$folder" -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore com.ixvovio.naghmay.Start
