#!/usr/bin/env bash
# Runs a command with the backend stand-in (server.py) up on localhost:8089, then stops the server.
set -u
cd "$(dirname "$0")/../.."
python3 stubs/server/server.py & server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do python3 -c 'import urllib.request; urllib.request.urlopen("http://localhost:8089/api?config")' 2>/dev/null && break; sleep 0.2; done
"$@"
