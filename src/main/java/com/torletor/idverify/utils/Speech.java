/*
 * Plays short voice prompts through a SoundPool and routes call audio between speakerphone, wired
 * headset and Bluetooth SCO. One shared instance must get init before startSpeak or onReceive,
 * because both use the appContext, audioManager, session and soundPool set there. init loads the
 * raw resources whose names start with stt_ into the pool, keyed by resource id in soundIdMap.
 * startSpeak reads a duration and a channel from a string resource and, with the session's
 * video-call and sound flags, decides whether to play and what duration to return. Headset profile
 * callbacks and broadcasts switch SCO and keep bluetoothScoOn, which gates whether wired-headset
 * plug events may change the speakerphone.
 */
package com.torletor.idverify.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.valrevia.evvotra.R;
import com.torletor.idverify.models.VSession;

import common.LockHolder;

import java.lang.reflect.Field;
import java.util.HashMap;

public class Speech extends BroadcastReceiver {

    public final String tag = Speech.class.getSimpleName();

    public Context appContext = null;

    /**
     * Static, so one pool and one id map are shared by every caller. init releases the old pool
     * and builds a new one, writing the new sample ids over the map entries for the same resource
     * ids.
     */
    public static SoundPool soundPool;
    /**
     * Maps a raw resource id to the sample id that SoundPool.load returned for it. Entries are
     * overwritten on each init but never removed.
     */
    public static HashMap<Integer, Integer> soundIdMap = new HashMap<Integer, Integer>();
    public BluetoothAdapter bluetoothAdapter = null;
    private BluetoothProfile headsetProxy = null;
    public AudioManager audioManager = null;
    /**
     * True while audio is routed to Bluetooth SCO. While it is set, onReceive skips the
     * wired-headset handling.
     */
    public boolean bluetoothScoOn = false;
    public VSession session;

    /**
     * Receives the headset profile proxy asked for in init. It switches SCO on when the profile
     * connects with at least one device, and off when the profile disconnects.
     */
    public final BluetoothProfile.ServiceListener headsetProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // This method will be called when a profile is connected. Do stuff with proxy here.
            if (profile == BluetoothProfile.HEADSET) {
                headsetProxy = proxy;
                BluetoothHeadset headset = (BluetoothHeadset) proxy;
                // On releases newer than R, a missing BLUETOOTH_CONNECT grant leaves routing
                // alone. On R and older, the SDK check lets routing go ahead whatever the
                // permission check returns.
                if ((appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)) {
                    // BLUETOOTH_CONNECT not granted: audio routing is left unchanged
                } else {
                    if (headset.getConnectedDevices().size() > 0) {
                        audioManager.setBluetoothScoOn(true);
                        audioManager.startBluetoothSco();
                        audioManager.setSpeakerphoneOn(false);
                        bluetoothScoOn = true;
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // This method will be called when a profile is disconnected
            if (profile == BluetoothProfile.HEADSET) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                bluetoothScoOn = false;
            }
        }
    };

    /**
     * Created eagerly; getInstance and get both return this object. It is also the receiver that
     * init and RTCFragment.onResume register.
     */
    public static final Speech INSTANCE = new Speech();

    public static synchronized Speech getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {

        // The application context is kept from the first call only. Later calls with another
        // context still use the first one for audio, session, receiver and sound loading, while
        // the Bluetooth manager is read from the passed context.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Communication mode with the speakerphone on is the starting route. Bluetooth and
        // wired-headset events later move it.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);

        session = VSession.getInstance();
        session.init(appContext);

        // Read the LockHolder instance under its class lock
        synchronized (LockHolder.class) {
            LockHolder lockHolder = LockHolder.instance;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        IntentFilter intentFilter = new IntentFilter(
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);

        if (bluetoothAdapter != null) {
            // A proxy left from an earlier init is closed before a new one is asked for. The new
            // proxy arrives later in headsetProfileListener.
            if (headsetProxy != null) {
                bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProxy);
                headsetProxy = null;
            }
            bluetoothAdapter.getProfileProxy(appContext, headsetProfileListener, BluetoothProfile.HEADSET);
        }

        // Listens for Bluetooth connection-state changes, which onReceive turns into SCO on or
        // off.
        appContext.registerReceiver(this, intentFilter);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        if (soundPool != null) {
            soundPool.release();
        }
        // With one stream at most, only one prompt sounds at a time on this pool.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build();

        Field[] fields = R.raw.class.getFields();
        for (Field field : fields) {

            // Only raw resources whose names begin with stt_ are loaded, each under its own
            // resource id with priority 1.
            if (field.getName().substring(0, 4).compareTo("stt_") == 0) {

                try {
                    soundIdMap.put(field.getInt(null), soundPool.load(appContext, field.getInt(null), 1));

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the utterance string as "<seconds>_<channel>". Channel vc matches when
     * session.isVideoCall() is true, and ss matches when it is false. When the method returns
     * early, no sound plays. The paths that reach the end play the sample and return durationInt
     * as it stands then. For example, "3_vc" in a video call with sound on returns 3000 without
     * playing, while "abc" fails to parse, becomes -1, and plays the sample.
     */
    public int startSpeak(Integer sound, int utterance) {

        String strUtterance = appContext.getString(utterance);
        appContext.getResources().getResourceName(sound);

        String[] arrSound = strUtterance.split("_");
        String channel = null;
        if(arrSound.length > 1) {
            channel = arrSound[1];
        }

        int durationInt = -1;
        if(arrSound[0] != null) {
            try {
                // A parsed 0 stays 0 and is handled separately below.
                durationInt = Integer.parseInt(arrSound[0]);

                // Seconds to milliseconds; negative values give 100, values above 10 give 10000
                if(durationInt != 0) {
                    if (durationInt < 0) {
                        durationInt = 100;
                    } else if (durationInt > 10) {
                        durationInt = 10000;
                    } else {
                        durationInt = durationInt * 1000;
                    }
                }
            } catch (NumberFormatException nfe) {
                // A non-numeric first part means no duration.
                durationInt = -1;
            }
        }


        // A channel that names the other mode (ss during a video call, vc otherwise) voids the
        // duration.
        if(channel != null) {
            if( (session.isVideoCall() && channel.equals("ss")) ||
                    (!session.isVideoCall() && channel.equals("vc"))) {
                durationInt = -1;
            }
        }

        // With sound on, a positive duration is returned unplayed when the channel is absent or
        // matches the mode. A zero duration returns 100 when the utterance has more than one
        // character. Every other case on this branch resets to -1 and plays the sample.
        if(session.isSoundOn()) {
            if(durationInt > 0) {
                if(channel != null) {
                    if( (session.isVideoCall() && channel.equals("vc")) ||
                            (!session.isVideoCall() && channel.equals("ss"))) {
                        return durationInt;
                    }
                } else {
                    return durationInt;
                }
            } else if(durationInt == 0) {
                if(strUtterance.length() > 1) {
                    return 100;
                }
            }
            durationInt = -1;
        } else {

            // With sound off, a positive duration is returned without playing. It becomes -1 first
            // if a channel is present but does not match the mode, for example "all".
            if(durationInt > 0) {
                if(channel != null) {
                    if( !((session.isVideoCall() && channel.equals("vc")) ||
                            (!session.isVideoCall() && channel.equals("ss")))) {
                        durationInt = -1;
                    }
                }
                new StringBuilder().append("Calculated Duration : ").append(durationInt);
                return durationInt;
            }

            //Sound mode off
            if(channel != null && (channel.equals("all")
                    || (session.isVideoCall() && channel.equals("vc"))
                    || (!session.isVideoCall() && channel.equals("ss")))) {
                durationInt = -1;
            } else {
                // Otherwise the session's sound-off duration is used.
                durationInt = session.getSoundOffDuration();
            }

            // The result is returned unplayed when the channel is absent or names the other mode.
            // A channel of all or the matching one falls through to playback with -1, and any
            // other channel plays with the sound-off duration.
            if(channel == null || (session.isVideoCall() && channel.equals("ss")) ||
                    (!session.isVideoCall() && channel.equals("vc"))) {
                new StringBuilder().append("Calculated Duration : ").append(durationInt);
                return durationInt;
            }
        }

        // The volume follows the voice-call stream as a fraction of its maximum. For example, 3 of
        // 7 gives about 0.43 on both sides.
        float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        // Muted stream: play at a minimal volume
        if (volume == 0.0f) {

            volume = 0.05f;
        }

        try {
            // Only ids loaded by init are in the map. An unknown resource id plays nothing but
            // still returns the duration.
            Integer soundId = soundIdMap.get(sound);
            if (soundId != null) {
                soundPool.play(soundId, volume, volume, 1, 0, 1f);
            }
        } catch (Exception ex) {
            durationInt = -1;
        }

        return durationInt;
    }

    /**
     * Static shortcut to the singleton's application context, which is null until init has run.
     */
    public static Context get() {
        return getInstance().appContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Headset-plug broadcasts carry no EXTRA_CONNECTION_STATE. They therefore reach the
        // default case with -1, and only the wired-headset block below acts on them.
        int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);

        switch (connectionState) {
            case BluetoothHeadset.STATE_CONNECTED:
                audioManager.setBluetoothScoOn(true);  //Setting Bluetooth on
                audioManager.startBluetoothSco();
                audioManager.setSpeakerphoneOn(false);
                bluetoothScoOn = true;
                break;
            case BluetoothHeadset.STATE_DISCONNECTED:
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                bluetoothScoOn = false;
                break;
            case BluetoothHeadset.STATE_CONNECTING:
                break;
            case BluetoothHeadset.STATE_DISCONNECTING:
                break;
            default:
                break;
        }

        // Wired plug events change the speakerphone only while SCO is off. State 1 (plugged) turns
        // the speaker off, and 0 or any other value turns it on.
        if(bluetoothScoOn == false) {
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                final int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        audioManager.setSpeakerphoneOn(true);
                        break;
                    case 1:
                        audioManager.setSpeakerphoneOn(false);
                        break;
                    default:
                        audioManager.setSpeakerphoneOn(true);
                }
            }
        }
    }

    /**
     * Only turns the speakerphone off. The sound pool, the receiver registrations and the headset
     * proxy stay as they are.
     */
    public void releaseSpeech() {
        audioManager.setSpeakerphoneOn(false);
    }
}
