package rule;

import java.lang.annotation.Annotation;

/**
 * Checks a field's value against the constraint annotation the field carries: configured once
 * with the field's name and its constraint, then asked about each value.
 */
public interface ValidationRule<C extends Annotation, T> {
    void configure(String fieldName, C constraint);

    boolean isValid(T value);

    /** The message to show when a value is not valid. */
    String getMessage();
}
