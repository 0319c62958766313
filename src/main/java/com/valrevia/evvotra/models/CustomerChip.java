/*
 * Holds one process-wide CustomerChip, created by getInstance on its first call; updateInstance
 * replaces it, then takes this object's lock only to wake threads waiting on this object.
 */
package com.valrevia.evvotra.models;

public class CustomerChip extends com.torletor.idverify.models.CustomerChip {
    private static CustomerChip instance = null;

    public static CustomerChip getInstance() {
        if (instance == null) {
            instance = new CustomerChip();
        }
        return instance;
    }

    public void updateInstance(CustomerChip updatedInstance) {
        instance = updatedInstance;
        synchronized (this) {
            notifyAll();
        }
    }
}
