/*
 * Stands in for the identity-verification back office's video-call signalling server (Socket.IO,
 * whose Java servers don't speak the protocol of the served socket.io-client 2.x): Engine.IO 4 over
 * HTTP long-polling (no upgrade offered) carrying Socket.IO 5 packets, on a free port of 127.0.0.1.
 * It keeps rooms: "create or join" makes the first comer the room's creator ("created") and tells
 * the room of a later one ("join") before answering him ("joined"); "message" and "client" reach
 * the room's other members as "message", "cbye" as "bye" (and leaves), "rejoin" joins again, "clog"
 * is printed, and any other event reaches the others under its own name. The last argument of an
 * event is the room it is meant for.
 */
package stubs.signalling

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class SignallingServer private constructor() {

    private class Client(val sid: String) {
        val socketId: String = UUID.randomUUID().toString()
        val outbox = LinkedBlockingQueue<String>()
        var room: String? = null
    }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50)
    private val clients = ConcurrentHashMap<String, Client>()
    private val rooms = ConcurrentHashMap<String, MutableSet<Client>>()

    /** The address the app's signalling client connects to. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/socket.io/") { exchange -> exchange.use { serve(it) } }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "signalling").apply { isDaemon = true } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split('&').associate {
            it.substringBefore('=') to it.substringAfter('=', "")
        }
        val sid = query["sid"]
        when {
            sid == null -> {
                val client = Client(UUID.randomUUID().toString()).also { clients[it.sid] = it }
                reply(exchange, 200, "0{\"sid\":\"${client.sid}\",\"upgrades\":[],\"pingInterval\":$PING_INTERVAL," +
                    "\"pingTimeout\":20000,\"maxPayload\":1000000}")
            }
            clients[sid] == null -> reply(exchange, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}")
            exchange.requestMethod == "POST" -> {
                val client = clients.getValue(sid)
                exchange.requestBody.readBytes().toString(Charsets.UTF_8).split(SEPARATOR).forEach { receive(client, it) }
                reply(exchange, 200, "ok")
            }
            else -> {
                val client = clients.getValue(sid)
                val first = client.outbox.poll(PING_INTERVAL, TimeUnit.MILLISECONDS) ?: "2"
                val packets = mutableListOf(first).apply { client.outbox.drainTo(this) }
                reply(exchange, 200, packets.joinToString(SEPARATOR.toString()))
            }
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/plain; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** One Engine.IO packet: 1 close, 3 pong, 4 a Socket.IO packet (0 connect, 1 disconnect, 2 event). */
    private fun receive(client: Client, packet: String) {
        when {
            packet == "1" || packet.startsWith("41") -> leave(client).also { if (packet == "1") clients.remove(client.sid) }
            packet.startsWith("40") -> client.outbox.add("40{\"sid\":\"${client.socketId}\"}")
            packet.startsWith("42") -> {
                val body = packet.substring(2)
                val ackId = body.takeWhile { it.isDigit() }
                val args = JsonParser.parseString(body.substring(ackId.length)).asJsonArray
                val event = args.remove(0).asString
                val room = if (args.size() > 0 && args[args.size() - 1].isJsonPrimitive) args[args.size() - 1].asString else client.room
                onEvent(client, event, args, room)
                if (ackId.isNotEmpty()) client.outbox.add("43$ackId[${quote(room ?: "")}]")
            }
        }
    }

    private fun onEvent(client: Client, event: String, args: JsonArray, room: String?) {
        when (event) {
            "create or join" -> {
                if (room == null) return
                val members = rooms.computeIfAbsent(room) { ConcurrentHashMap.newKeySet() }
                if (members.isEmpty()) {
                    join(client, room)
                    send(client, "created", quote(room), quote(client.socketId))
                } else {
                    members.forEach { send(it, "join", quote(room)) }
                    join(client, room)
                    send(client, "joined", quote(room), quote(client.socketId))
                }
            }
            "rejoin" -> if (room != null) join(client, room)
            "clog" -> println("signalling log ${client.socketId}: ${args[0]}")
            "cbye" -> {
                others(client, room).forEach { send(it, "bye", quote(room ?: "")) }
                leave(client)
            }
            else -> {
                val name = if (event == "client") "message" else event
                val data = if (args.size() > 1) args[0].toString() else "null"
                others(client, room).forEach { send(it, name, data) }
            }
        }
    }

    private fun join(client: Client, room: String) {
        leave(client)
        client.room = room
        rooms.computeIfAbsent(room) { ConcurrentHashMap.newKeySet() }.add(client)
    }

    private fun leave(client: Client) {
        client.room?.let { rooms[it]?.remove(client) }
        client.room = null
    }

    private fun others(client: Client, room: String?): List<Client> =
        room?.let { rooms[it] }?.filter { it !== client } ?: emptyList()

    private fun send(client: Client, event: String, vararg jsonArgs: String) {
        client.outbox.add("42[${quote(event)}${jsonArgs.joinToString("") { ",$it" }}]")
    }

    private fun quote(text: String) = com.google.gson.JsonPrimitive(text).toString()

    companion object {
        private const val PING_INTERVAL = 25000L
        private const val SEPARATOR = '\u001e'

        /** Starts a signalling server on a free port and points the app's setting idverify.signalling.url at it. */
        fun start(): SignallingServer = SignallingServer().also { System.setProperty("idverify.signalling.url", it.url) }
    }
}
