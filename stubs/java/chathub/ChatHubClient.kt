package chathub

import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Stand-in for the chat push hub's client (the app's real one speaks SignalR to the chat service,
 * which can't be had here). It talks to the backend stand-in's hub routes
 * (stubs/backend/areas/chat.py): `negotiate` turns the member's hub token into a connection,
 * `send` invokes a hub method, and a polling thread fetches the hub's events for the connection
 * and hands them to the listener on the main thread.
 */
class ChatHubClient(private val hubUrl: String) {

    interface Listener {
        fun onConnected(connectionId: String)
        fun onMessage(target: String, arguments: JSONArray)
        fun onConnectionError()
    }

    var listener: Listener? = null
    var connectionState: String = "DISCONNECTED"
    @Volatile var connectionId: String? = null
        private set
    @Volatile private var poller: Thread? = null
    private val main = Handler(Looper.getMainLooper())

    /** Connects with the member's hub token: negotiates, then polls, on a background thread. */
    fun connect(accessToken: String, listener: Listener) {
        disconnect()
        this.listener = listener
        connectionState = "CONNECTING"
        val thread = Thread {
            val id = try {
                call("POST", "negotiate", JSONObject().put("accessToken", accessToken)).getString("connectionId")
            } catch (e: Exception) {
                connectionState = "DISCONNECTED"
                main.post { listener.onConnectionError() }
                return@Thread
            }
            if (poller !== Thread.currentThread()) return@Thread
            connectionId = id
            connectionState = "CONNECTED"
            main.post { listener.onConnected(id) }
            while (connectionId == id) {
                try {
                    val events = JSONArray(request("GET", "poll?connectionId=$id", null))
                    for (i in 0 until events.length()) {
                        val event = events.getJSONObject(i)
                        main.post { this.listener?.onMessage(event.getString("target"), event.getJSONArray("arguments")) }
                    }
                    Thread.sleep(300)
                } catch (e: InterruptedException) {
                    return@Thread
                } catch (e: Exception) {
                    if (connectionId != id) return@Thread
                    connectionState = "DISCONNECTED"
                    connectionId = null
                    main.post { this.listener?.onConnectionError() }
                    return@Thread
                }
            }
        }
        thread.isDaemon = true
        poller = thread
        thread.start()
    }

    /** Invokes a hub method on the connection; blocks until the hub has taken it. */
    fun send(target: String, vararg arguments: Any?) {
        val id = connectionId ?: throw IllegalStateException("The hub is not connected")
        call("POST", "send", JSONObject().put("connectionId", id).put("target", target)
            .put("arguments", JSONArray(arguments.toList())))
    }

    fun disconnect() {
        connectionId = null
        connectionState = "DISCONNECTED"
        poller?.interrupt()
        poller = null
    }

    private fun call(method: String, path: String, body: JSONObject?) = JSONObject(request(method, path, body))

    private fun request(method: String, path: String, body: JSONObject?): String {
        val connection = URL(URL(hubUrl.trimEnd('/') + "/"), path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 5_000
            connection.readTimeout = 5_000
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            if (connection.responseCode !in 200..299) throw IllegalStateException("hub answered ${connection.responseCode}")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
