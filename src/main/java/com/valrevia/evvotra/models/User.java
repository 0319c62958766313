/*
 * Keeps one process-wide User that adds contact, identity and call-type fields to the base user
 * model. getInstance creates it on its first call; updateInstance swaps in another object and,
 * holding this object's lock, wakes threads waiting on it. The overrides of init and of the name
 * and id setters only call the base class.
 */
package com.valrevia.evvotra.models;

import android.content.Context;

public class User extends com.torletor.idverify.models.User {
    private static User instance = null;

    /**
     * Stays "None" until setCallType is called; the other added fields start as null, and
     * handicapped starts as false.
     */
    private String callType = "None";
    private String phone;
    private String email;
    private boolean handicapped;
    private String identityNo;
    private String identityType;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * notifyAll wakes only threads waiting on the object this is called on, which after the swap
     * is no longer the one getInstance returns.
     */
    public synchronized void updateInstance(User updatedInstance) {
        instance = updatedInstance;
        notifyAll();
    }

    public String getCallType() {
        return callType;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    public boolean isHandicapped() {
        return handicapped;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setFirstName(String firstName) {
        super.setFirstName(firstName);
    }

    public void setHandicapped(boolean handicapped) {
        this.handicapped = handicapped;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    @Override
    public void setLastName(String lastName) {
        super.setLastName(lastName);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setUserid(String userid) {
        super.setUserid(userid);
    }
}
