#!/usr/bin/env bash
# Starts the app under Robolectric and opens a screen as a user opens the app; prints the texts
# that show and writes a PNG screenshot under target/start/.
#   bash start.sh                                    home screen (Activities.Home.MainActivity)
#   bash start.sh Activities.Designing.MainDesigning 'ID=business_cards'
set -euo pipefail
cd "$(dirname "$0")"
activity=${1:-Activities.Home.MainActivity}
shift || true
extras=$(IFS=';'; echo "$*")
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.activity="$activity" -Dstart.extras="$extras" -DtrimStackTrace=false
