/*
 * Checks that a Long is at least the minimum taken from a Min constraint, and configure must run
 * before isValid. Null is accepted. With a threshold of 10, compareTo gives 9 a negative result,
 * so 9 fails, while 10 passes.
 */
package validation;

import message.MessageFormatter;

import constraint.Min;
import rule.ValidationRule;

public class MinLongRule implements ValidationRule<Min, Long> {
    public long threshold;
    public String message;

    @Override
    public void configure(String fieldName, Min constraint) {
        this.message = MessageFormatter.format(constraint, fieldName);
        this.threshold = constraint.value();
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null) return true;
        else
            return value.compareTo(this.threshold) < 0 ? false : true;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
