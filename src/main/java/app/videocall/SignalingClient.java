/*
 * Holds the socket.io signaling connection for a call as a process-wide singleton, which other
 * classes reach through getInstance. connect builds a TLS client on the platform trust store,
 * opens the socket to the session's signalling domain and registers the handlers. The first
 * connect event creates or joins the room, and later ones rejoin and ask the manager to reconnect.
 * Incoming string messages and JSON answers and candidates are routed to the listener, which must
 * be a VideoCallManager, while outgoing candidates, logs and messages are tagged with roomId.
 * leave tears the socket down and drops the singleton.
 */
package app.videocall;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class SignalingClient {

    /**
     * Shared instance. leave resets it to null, so the next getInstance builds a new client with a
     * new room id.
     */
    public static SignalingClient instance = null;
    public String roomId;
    public Socket socket;
    public CallListener listener;
    /**
     * Set from newParticipantArrived events; it addresses the SDPs sent by the remote-side
     * observer.
     */
    public String remoteUserId;
    public VSession mSession;

    public boolean joined;
    public boolean created;
    /**
     * While this is false, JSON answers and type-form candidates are dropped.
     */
    public boolean ready;
    /**
     * Set once create or join has been sent. After that, a connect event rejoins instead, and
     * connect errors no longer end the session.
     */
    public boolean roomJoined;
    /**
     * Event name for outgoing messages. It is message for peer-to-peer, and connect switches it to
     * client when the session uses a media server.
     */
    public String messageEvent;

    public SignalingClient() {
        roomId = null;
        joined = false;
        created = false;
        ready = false;
        roomJoined = false;
        messageEvent = "message";
    }

    public static SignalingClient getInstance() {
        if (instance == null) instance = new SignalingClient();

        // A room id is made once per instance: A followed by the low 64 bits of a random UUID as
        // 16 uppercase hex digits. %016X keeps leading zeros, so the id is always 17 characters.
        if (instance.roomId == null) {
            instance.roomId = "A" + String.format("%016X", UUID.randomUUID().getLeastSignificantBits());
        }
        return instance;
    }

    public void leave() {
        // If connect never created a socket this does nothing, and the singleton is kept.
        if (socket != null) {
            socket.emit("cbye", roomId);
            socket.disconnect();
            // off removes every handler after the disconnect, so no further events reach the
            // listener through this socket before the singleton is dropped.
            socket.off();
            instance = null;
        }
    }

    public void connect(CallListener controller, Context context) {
        this.listener = controller;
        Context mContext = context.getApplicationContext();
        // set to IDVerify Session
        mSession = VSession.getInstance();

        try {
            // Use the platform's default certificate validation
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the platform's default trusted certificates.
            // The first trust manager is cast to X509 for OkHttp.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            final OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.MINUTES)
                    .writeTimeout(10, TimeUnit.MINUTES)
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();

            // These defaults are static, so socket.io connections created afterwards use this
            // OkHttp client and its timeouts.
            IO.setDefaultOkHttpWebSocketFactory(httpClient);
            IO.setDefaultOkHttpCallFactory(httpClient);

            // transport options; they are not passed to the socket
            IO.Options opts = new IO.Options();

            final String[] polling = {"polling"};
            opts.transports = polling;

            socket = IO.socket(mSession.getSignallingDomain());
            socket.connect();

            if (mSession.isMediaServer()) {
                messageEvent = "client";
            }


            // A connect error ends the session only before the room is joined; afterwards
            // onConnectError ignores it.
            socket.on("connect_error", args -> {
                onConnectError(args);
            });
            socket.on("connect_timeout", args -> {
            });
            socket.on("connect", args -> {
                onConnect(args);
            });
            socket.on("disconnect", args -> {
            });
            socket.on("created", args ->
                    onCreated(args)

            );
            socket.on("full", args -> {
            });
            socket.on("join", args -> {

                onJoin(args);
            });
            socket.on("joined", args ->
                    onJoined(args)
            );
            socket.on("log", args -> {
            });
            socket.on("bye", args ->
                    onBye(args)
            );
            socket.on("message", args -> {
                onMessage(args);
            });

        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }
    }

    private void onConnectError(Object[] args) {
        if (!roomJoined) {
            socket.disconnect();
            mSession.setErrorState(IDVerifyFailureCode.CallConnectionError);
        }
    }

    /**
     * The first event argument is passed on as the hangup reason; the listener must be a
     * VideoCallManager.
     */
    private void onBye(Object[] args) {
        ((VideoCallManager) listener).onRemoteHangup((String) args[0]);
    }

    /**
     * If the manager is already initialized, this sends got user media to the room, and onMessage
     * on the receiving side starts peer connections for it.
     */
    private void onJoined(Object[] args) {
        joined = true;
        if (((VideoCallManager) listener).initialized) {
            getInstance().emitMessage2("got user media");
        }
    }

    private void onCreated(Object[] args) {
        created = true;

        // Creating the room moves this session to CALL_WAIT.
        mSession.setState(IDVerifyState.CALL_WAIT);

        if (((VideoCallManager) listener).initialized) {
            getInstance().emitMessage2("got user media");
        }
    }

    /**
     * On the first connect, the room is created or joined and its id is stored in the session. An
     * empty room id skips this and leaves roomJoined false, so a later connect tries again. Any
     * connect after the room is joined counts as a reconnection: the server is told to rejoin, and
     * the manager ends the call and reconnects.
     */
    private void onConnect(Object[] args) {
        if (!roomJoined) {
            if (!roomId.isEmpty()) {
                emitCreateOrJoin(roomId);
                mSession.setRoomId(roomId);
                roomJoined = true;
            }
        } else {
            socket.emit("rejoin", roomId);
            ((VideoCallManager) listener).endCallAndReconnect();
        }
    }

    private void onJoin(Object[] args) {
        joined = true;
    }

    /**
     * Sends a diagnostic line on clog with the room id; skipped while there is no socket.
     */
    public void sendLog(String msg) {

        if (socket != null) {
            socket.emit("clog", msg, roomId);
        }
    }

    /**
     * The first argument decides the route: strings are control words or state data, and JSON
     * objects carry answers or candidates. Arguments of other types are ignored.
     */
    private void onMessage(Object[] args) {
        if (args[0] instanceof String) {
            String message = (String) args[0];

            if (message.equalsIgnoreCase("got user media")) {
                ((VideoCallManager) listener).startPeerConnectionsOnUiThread();
            } else if (message.equalsIgnoreCase("bye")) {
                ((VideoCallManager) listener).onRemoteHangup(message);
            } else {
                // Any other string is stored as state data before the session moves to
                // AGENT_REQUEST.
                mSession.setStateData(message);
                mSession.setState(IDVerifyState.AGENT_REQUEST);
            }

        } else if (args[0] instanceof JSONObject) {
            try {
                JSONObject data = (JSONObject) args[0];
                if (data.has("type")) {
                    String type = data.getString("type");

                    if (type.equalsIgnoreCase("answer")) {
                        // Answers that arrive before ready is true are dropped, not queued.
                        if (ready) {
                            if (mSession.isMediaServer()) {

                                // With a media server, an answer whose senderid differs from
                                // socket.id() goes to applyRemoteAnswer, and one matching it goes
                                // to applyRemoteOffer.
                                if (!data.getString("senderid").equals(socket.id())) {
                                    ((VideoCallManager) listener).applyRemoteAnswer(data);
                                } else {
                                    ((VideoCallManager) listener).applyRemoteOffer(data);
                                }
                            } else {
                                ((VideoCallManager) listener).applyRemoteOffer(data);
                            }
                        }
                    } else if (type.equalsIgnoreCase("candidate")) {
                        // Type-form candidates are also dropped until ready, but the event form
                        // below is not gated by ready.
                        if (ready) {
                            ((VideoCallManager) listener).addIceCandidate(data);
                        }
                    }
                } else if (data.has("event")) {
                    String event = data.getString("event");

                    if (event.equalsIgnoreCase("candidate")) {
                        // Media-server candidates arrive as an object with candidate, sdpMid and
                        // sdpMLineIndex. They are rewritten into the label, id and candidate shape
                        // that addIceCandidate takes, so sdpMLineIndex 0 becomes label 0.
                        JSONObject candObj = data.getJSONObject("candidate");

                        JSONObject cand = new JSONObject();
                        cand.put("label", candObj.getString("sdpMLineIndex"));
                        cand.put("id", candObj.getString("sdpMid"));
                        cand.put("candidate", candObj.getString("candidate"));

                        // A userid equal to this socket's id sends the candidate to the manager
                        // for the local peer. Any other userid builds an IceCandidate for the
                        // remote peer, reading label back as an int.
                        if (data.getString("userid").equals(socket.id())) {
                            ((VideoCallManager) listener).addIceCandidate(cand);
                        } else {
                            // candidate of another participant goes to the remote peer connection
                            VideoCallManager manager = (VideoCallManager) listener;
                            try {
                                manager.remotePeer.addIceCandidate(new IceCandidate(cand.getString("id"),
                                        cand.getInt("label"), cand.getString("candidate")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (event.equalsIgnoreCase("newParticipantArrived")) {
                        // Set Remote User Id
                        this.remoteUserId = data.getString("userid");
                        String remoteUsername = data.getString("username");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the session's candidate policy. With relay, only candidates whose SDP contains typ
     * relay are sent. With host, every candidate is sent. Otherwise host candidates are dropped
     * and the rest pass, so a typ srflx line is sent under the default policy but not under relay.
     */
    public void sendIceCandidate(IceCandidate candidate) {
        if (mSession.isIceRelay()) {
            // Relay candidates only
            if (!candidate.sdp.contains("typ relay")) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "candidate");
                jsonObject.put("label", candidate.sdpMLineIndex);
                jsonObject.put("id", candidate.sdpMid);
                // Peer-to-peer gets the raw candidate string. A media server gets a nested object
                // with candidate, sdpMid and sdpMLineIndex, the same shape onMessage reads back.
                if (!mSession.isMediaServer()) {
                    jsonObject.put("candidate", candidate.sdp);
                } else {
                    JSONObject cand = new JSONObject();
                    cand.put("candidate", candidate.sdp);
                    cand.put("sdpMid", candidate.sdpMid);
                    cand.put("sdpMLineIndex", candidate.sdpMLineIndex);
                    jsonObject.put("candidate", cand);
                }

                // Any exception while building or emitting, including a null socket, is printed,
                // and the candidate is not sent.
                socket.emit(messageEvent, jsonObject, roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mSession.isIceHost()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "candidate");
                jsonObject.put("label", candidate.sdpMLineIndex);
                jsonObject.put("id", candidate.sdpMid);

                // Builds the same two payload shapes as the relay branch, with the media-server
                // test written the other way round.
                if (mSession.isMediaServer()) {
                    JSONObject cand = new JSONObject();
                    cand.put("candidate", candidate.sdp);
                    cand.put("sdpMid", candidate.sdpMid);
                    cand.put("sdpMLineIndex", candidate.sdpMLineIndex);
                    jsonObject.put("candidate", cand);
                } else {
                    jsonObject.put("candidate", candidate.sdp);
                }

                socket.emit(messageEvent, jsonObject, roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No Host Candidates
            if (candidate.sdp.contains("typ host")) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "candidate");
                jsonObject.put("label", candidate.sdpMLineIndex);
                jsonObject.put("id", candidate.sdpMid);
                if (!mSession.isMediaServer()) {
                    jsonObject.put("candidate", candidate.sdp);
                } else {
                    JSONObject cand = new JSONObject();
                    cand.put("candidate", candidate.sdp);
                    cand.put("sdpMid", candidate.sdpMid);
                    cand.put("sdpMLineIndex", candidate.sdpMLineIndex);
                    jsonObject.put("candidate", cand);
                }

                socket.emit(messageEvent, jsonObject, roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends create or join for room s with an acknowledgement callback, which reads the first ack
     * value when args is non-null.
     */
    public final void emitCreateOrJoin(String s) {
        if (mSession.isMediaServer()) {

            socket.emit("create or join", s, (Ack) args -> {
                if (args != null) {
                    String data = args[0].toString();
                }

            });
        } else {
            socket.emit("create or join", s, (Ack) args -> {
                if (args != null) {
                    String data = args[0].toString();
                }
            });
        }

    }

    /**
     * Sends a plain string on messageEvent to the room; connect must have created the socket
     * first.
     */
    public void emitMessage2(String message) {

        socket.emit(messageEvent, message, roomId);

    }

    /**
     * Marker type for the listener. The handlers cast it to VideoCallManager, so they work only
     * with that class.
     */
    public interface CallListener {
    }
}
