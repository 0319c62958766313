// Stands in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): the members the app calls.
package com.stfalcon.chatkit.utils;

import java.util.Date;

public final class DateFormatter {
    private DateFormatter() {
    }

    /** Turns the day of a date header into its text. */
    public interface Formatter {
        String format(Date date);
    }
}
