/*
 * Watches an active verification once it has started. A one-second CountDownTimer ticks and, on
 * each tick, stops if the Activity is destroyed or finishing, posts the session's room id when it
 * changes, posts a "Live" log every aliveIntervalSeconds ticks and reports the connection type
 * when it changes. startObserve and stopObserve guard the observing flag, so a second start or
 * stop does nothing. getInstance replaces the stored context on every call, and that context must
 * be an Activity because each tick casts it.
 */
package com.valrevia.evvotra;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.valrevia.evvotra.helpers.Connectivity;
import com.valrevia.evvotra.service.ServiceCall;
import com.torletor.idverify.models.VSession;

public class RoomIDSender {

    private static RoomIDSender instance;

    private Context context;

    private VSession session;

    private String roomId;

    private boolean observing = false;
    private boolean videoVerify = false;

    private boolean selfVerify = false;

    private Boolean lastWifiState = null;

    private int tickCount = 0;
    private int aliveIntervalSeconds = 15;

    /**
     * A duration of Integer.MAX_VALUE ms is about 24.8 days, so with one tick per second the timer
     * runs until stopObserve cancels it.
     */
    private final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
        @Override
        public void onTick(long l) {

            if(((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                stopObserve();
                return;
            }

            sendRoomIdIfChanged();

            sendLivePing();

            connectionTypeChecker();

            tickCount++;
        }

        @Override
        public void onFinish() {
            timer.cancel();
        }
    };

    private void sendLivePing() {

        // tickCount is incremented after this check. With the default of 15 the first ping comes
        // on the 16th tick and then every 15 ticks, because the count is reset to 0 and
        // incremented to 1 on the same tick.
        if (tickCount >= aliveIntervalSeconds){
            ServiceCall.getInstance().postCallLog("Live", "");
            tickCount = 0;
        }
    }

    private void sendRoomIdIfChanged() {
        // When the id differs from the last one seen, the new value is remembered. A null id is
        // remembered but not posted, so a later non-null id is posted.
        if (session.getRoomId() != roomId){
            Log.i("TAG","RoomID has been sent to backoffice:"+session.getRoomId());

            roomId = session.getRoomId();

            if (roomId != null) {
                ServiceCall.getInstance().postRoomID(roomId);
            }
        }
    }

    public static RoomIDSender getInstance(Context context) {
        if(instance == null)
            instance = new RoomIDSender();

        instance.context = context;
        return instance;
    }

    public void connectionTypeChecker() {
        // Skips the whole check when Connectivity.d returns false.
        if(!Connectivity.d(context))
            return;

        final boolean isWifi = Connectivity.e(context);
        // lastWifiState is null before the first reading and after stopObserve, so the first tick
        // of each observation always posts a connection type.
        if(lastWifiState == null || isWifi != lastWifiState) {
            lastWifiState = isWifi;

            if(isWifi)
                ServiceCall.getInstance().postCallLog("INTERNET_CONNECTION_TYPE", "Wi-Fi");
            else {
                // In the non-Wi-Fi branch, the value of Connectivity.b is posted unless it equals
                // "Unknown" in any case.
                if(!Connectivity.b(context).equalsIgnoreCase("Unknown"))
                    ServiceCall.getInstance().postCallLog("INTERNET_CONNECTION_TYPE", Connectivity.b(context));
            }
        }
    }

    public void selfVerifyStarted() {
        selfVerify = true;
        videoVerify = false;
        startObserve();
    }

    /**
     * The session is fetched again even when observation is already running; only the timer start
     * is skipped.
     */
    public void startObserve() {
        session = VSession.getInstance();

        if(observing)
            return;

        timer.start();
        observing = true;
    }

    public void stopObserve() {
        if(!observing)
            return;

        timer.cancel();
        // Clearing session and lastWifiState makes the next start read the session again and post
        // the connection type again. roomId is kept, so after a restart an id is posted only if it
        // differs from the last one seen.
        session = null;
        lastWifiState = null;
        observing = false;
    }

    public void videoVerifyStarted() {
        videoVerify = true;
        selfVerify = false;
        startObserve();
    }

    /**
     * The value counts timer ticks, one per second, and the next tick compares against it.
     */
    public void setAliveTimerInSeconds(int seconds) {
        this.aliveIntervalSeconds = seconds;
    }
}
