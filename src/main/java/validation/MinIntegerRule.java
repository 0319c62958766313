/*
 * Checks that an Integer is at least a configured minimum. configure must run first to copy the
 * constraint's value and formatted message. After that, isValid accepts null and any value not
 * below the threshold: with a threshold of 5, a value of 4 fails and 5 passes.
 */
package validation;

import message.MessageFormatter;

import constraint.Min;
import rule.ValidationRule;

public class MinIntegerRule implements ValidationRule<Min, Integer> {
    public long threshold;
    public String message;

    @Override
    public void configure(String fieldName, Min constraint) {
        this.message = MessageFormatter.format(constraint, fieldName);
        this.threshold = constraint.value();
    }

    @Override
    public boolean isValid(Integer value) {
        if (value == null) return true;
        // A threshold above Integer.MAX_VALUE rejects every value.
        else if (this.threshold > Integer.MAX_VALUE) return false;
        else
            return value.longValue() < this.threshold ? false : true;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
