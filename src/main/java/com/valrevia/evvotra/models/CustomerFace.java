/*
 * Holds one process-wide CustomerFace, created by getInstance on its first call; updateInstance
 * replaces it while holding this object's lock and wakes threads waiting on this object.
 */
package com.valrevia.evvotra.models;

public class CustomerFace extends com.torletor.idverify.models.CustomerFace {
    private static CustomerFace instance = null;

    public static CustomerFace getInstance() {
        if (instance == null) {
            instance = new CustomerFace();
        }
        return instance;
    }

    public synchronized void updateInstance(CustomerFace updatedInstance) {
        instance = updatedInstance;
        notifyAll();
    }
}
