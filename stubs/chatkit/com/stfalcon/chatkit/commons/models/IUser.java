// Stands in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): the members the app calls.
package com.stfalcon.chatkit.commons.models;

/** The author of a message; its id tells the list whether a message is the owner's. */
public interface IUser {
    String getId();
    String getAvatar();
}
