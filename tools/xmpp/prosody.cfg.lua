-- The chat server on this machine (Debian's prosody), as the app's ChatSettings parameter group
-- names it: c2s on 127.0.0.1:5222 (TLS required) for the domain "localhost", and the MUC Light
-- component muclight.localhost (stubs/muclight) attached on 127.0.0.1:5347, and the push app server
-- push.localhost (stubs/muclight/PushAppServer.kt) that mod_cloud_notify publishes to. tools/xmpp/start.sh
-- starts it; its data, pid file and log are in FUPS_XMPP_DIR (default /tmp/fups-xmpp), its ports
-- FUPS_XMPP_PORT and FUPS_XMPP_COMPONENT_PORT where set (each test JVM runs its own server).
-- Accounts are created by the backend stand-in (stubs/backend/ChatCalls.kt) with `prosodyctl register`.
local dir = ENV_FUPS_XMPP_DIR or "/tmp/fups-xmpp"

data_path = dir
plugin_paths = { dir } -- mod_muclight_delivery, copied there by start.sh
pidfile = dir .. "/prosody.pid"
log = { info = dir .. "/prosody.log" }
daemonize = true

interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_FUPS_XMPP_PORT) or 5222 }
s2s_ports = { }
component_ports = { tonumber(ENV_FUPS_XMPP_COMPONENT_PORT) or 5347 }
component_interface = "127.0.0.1"
http_ports = { }
https_ports = { }

modules_enabled = {
	"roster"; "saslauth"; "tls"; "disco"; "posix"; "ping"; "time"; "version";
	"blocklist"; "carbons"; "offline"; "smacks"; "private"; "vcard_legacy"; "muclight_delivery";
	"cloud_notify"; -- XEP-0357, from Debian's prosody-modules
}
modules_disabled = { "s2s" }

authentication = "internal_plain"
allow_registration = false
c2s_require_encryption = true
push_notification_with_body = true
push_notification_with_sender = true
certificates = dir
ssl = { key = dir .. "/localhost.key", certificate = dir .. "/localhost.crt" }

VirtualHost "localhost"

Component "muclight.localhost"
	component_secret = "muclight-secret"

Component "push.localhost"
	component_secret = "push-secret"
