/*
 * Holds one process-wide CustomerIdentityDoc, created by getInstance on its first call;
 * updateInstance replaces it while holding this object's lock and wakes threads waiting on this
 * object.
 */
package com.valrevia.evvotra.models;

public class CustomerIdentityDoc extends com.torletor.idverify.models.CustomerIdentityDoc {
    private static CustomerIdentityDoc instance = null;

    public static CustomerIdentityDoc getInstance() {
        if (instance == null) {
            instance = new CustomerIdentityDoc();
        }
        return instance;
    }

    public synchronized void updateInstance(CustomerIdentityDoc updatedInstance) {
        instance = updatedInstance;
        notifyAll();
    }
}
