#!/bin/sh
# Starts the game (WhyConfirmActivity in Robolectric) and reads commands from standard input:
# tap X Y, tilt X Y, type TEXT, wait SECONDS, quit. See README.md.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 --add-opens java.base/java.io=ALL-UNNAMED \
	-Djava.io.tmpdir=target/tmp -Djdk.net.hosts.file=src/test/resources/hosts \
	-cp "target/test-classes:target/classes:target/aar/monitor.jar:$(cat target/cp.txt)" \
	org.junit.runner.JUnitCore com.welmelor.whyConfirm2.StartGame
