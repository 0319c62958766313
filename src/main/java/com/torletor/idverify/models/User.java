package com.torletor.idverify.models;

import android.content.Context;

/**
 * The person being verified, as the verification session knows them: name, surname and the
 * caller's own id for them.
 */
public class User {

    private static User instance;

    private String firstName;
    private String lastName;
    private String userid;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /** Starts a new session's person: the names and the id are cleared. */
    public void init(Context context) {
        firstName = null;
        lastName = null;
        userid = null;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
