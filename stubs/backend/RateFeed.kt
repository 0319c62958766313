/*
 * The bank's live exchange-rate feed, for the backend stand-in (BackendStandIn): a real STOMP broker
 * (Apache ActiveMQ Artemis, embedded, on a free port of 127.0.0.1) that the wallet dashboard
 * subscribes to over a web socket as the WebSocketSettings parameter group tells it, and the
 * stand-in publishing a currency pair's new rate to the group's topic each time the rate changes.
 */
package stubs.backend

import org.apache.activemq.artemis.api.core.SimpleString
import org.apache.activemq.artemis.core.config.impl.ConfigurationImpl
import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ
import java.math.BigDecimal
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.format.DateTimeFormatter

class RateFeed(private val server: BackendStandIn) {
    private val state = server.state
    private val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    private val broker = EmbeddedActiveMQ().setConfiguration(
        ConfigurationImpl().setPersistenceEnabled(false).setSecurityEnabled(false).setJMXManagementEnabled(false)
            .addAcceptorConfiguration("stomp", "tcp://127.0.0.1:$port?protocols=STOMP")
    )
    private val topic get() = state.webSocketSettings.getValue("TopicNameCurrencyRate")

    fun register() {
        broker.start()
        state.webSocketSettings["Url"] = "ws://127.0.0.1:$port/ws"
    }

    /** The rate of [code] in the local currency is now [rate]: the topic's subscribers get the pair's new point. */
    fun changeRate(code: String, rate: BigDecimal) {
        synchronized(state) { state.rates[code] = rate }
        val now = BackendState.now()
        val point = mapOf("buyCurrency" to state.currencyOf(code), "sellCurrency" to state.currencyOf(LOCAL),
            "buyRate" to rate, "sellRate" to rate, "date" to now.format(DATE), "time" to now.format(TIME))
        val body = BackendStandIn.toJson(listOf(point))
        Socket(InetAddress.getLoopbackAddress(), port).use { socket ->
            socket.getOutputStream().run {
                write("CONNECT\naccept-version:1.2\nhost:/\n\n\u0000".toByteArray())
                write("SEND\ndestination:$topic\ncontent-type:application/json\nreceipt:sent\n\n$body\u0000".toByteArray())
                flush()
            }
            socket.getInputStream().bufferedReader().run { while (readLine()?.startsWith("RECEIPT") == false) Unit }
        }
    }

    /** The topic's subscribers now, and the messages handed to them so far. */
    fun subscribers(): Int = queues().sumOf { it.consumerCount }
    fun delivered(): Long = queues().sumOf { it.messagesAcknowledged }

    private fun queues() = broker.activeMQServer.bindingQuery(SimpleString.of(topic)).queueNames
        .mapNotNull { broker.activeMQServer.locateQueue(it) }

    companion object {
        private const val LOCAL = "TRY"
        private val DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        private val TIME = DateTimeFormatter.ofPattern("HH:mm")
    }
}
