// Stands in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): the members the app calls.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/** A message the list shows: its id, text, author and time. */
public interface IMessage {
    String getId();
    String getText();
    IUser getUser();
    Date getCreatedAt();
}
