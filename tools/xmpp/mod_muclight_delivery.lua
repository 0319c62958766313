-- Delivers a group message that a MUC Light room (stubs/muclight) sends to a member's bare JID to each
-- of the member's available resources, as a MUC Light server does; prosody's own routing refuses type
-- "groupchat" to a bare JID (service-unavailable) unless a module takes it. A member with no available
-- resource reads the rooms again when they log in, so the message is dropped then.
local jid_bare = require "util.jid".bare;

module:hook("message/bare/groupchat", function(event)
	local user = prosody.bare_sessions[jid_bare(event.stanza.attr.to)];
	for _, session in pairs(user and user.sessions or {}) do
		if session.presence then session.send(event.stanza); end
	end
	return true;
end);
