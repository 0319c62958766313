/*
 * Holds two strings given to the constructor, in package-private, non-final fields.
 */
package com.cyvorix.fups.core.util.xmpp;

public class StringPair {

    String first;
    String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
