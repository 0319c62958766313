#!/bin/sh
# Starts the chat server (Debian's prosody, tools/xmpp/prosody.cfg.lua) unless it is running, installing
# prosody first where it is missing and this runs as root: on 127.0.0.1:5222 from /tmp/fups-xmpp, or
# where FUPS_XMPP_DIR, FUPS_XMPP_PORT and FUPS_XMPP_COMPONENT_PORT say (the backend stand-in,
# stubs/backend/ChatCalls.kt, starts one so for its process).
set -e
here=$(cd "$(dirname "$0")" && pwd)
dir=${FUPS_XMPP_DIR:-/tmp/fups-xmpp}
if ! command -v prosodyctl >/dev/null || [ ! -d /usr/lib/prosody/modules/mod_cloud_notify ]; then
  [ "$(id -u)" = 0 ] || { echo "prosody is missing: apt-get install -y prosody prosody-modules" >&2; exit 1; }
  apt-get update -qq && apt-get install -y -qq prosody prosody-modules >/dev/null
fi
mkdir -p "$dir"
cp "$here/localhost.crt" "$here/localhost.key" "$here/mod_muclight_delivery.lua" "$dir/"
chmod 600 "$dir/localhost.key"
if [ "$(id -u)" = 0 ]; then chown -R prosody:prosody "$dir"; fi
if ! prosodyctl --config "$here/prosody.cfg.lua" status >/dev/null 2>&1; then
  prosodyctl --config "$here/prosody.cfg.lua" start
fi
