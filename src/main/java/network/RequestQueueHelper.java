/*
 * Keeps one Volley request queue per process, created on the first getInstance call from the
 * application context. getRequestQueue and getQueue return the same queue.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The identity-verification models' one Volley queue for the application, made on first use.
 */
public class RequestQueueHelper {

    private static RequestQueueHelper instance;

    private final RequestQueue requestQueue;

    private RequestQueueHelper(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so that two first calls cannot build two queues. Contexts passed on later calls
     * are ignored.
     */
    public static synchronized RequestQueueHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHelper(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public RequestQueue getQueue() {
        return requestQueue;
    }
}
