/*
 * Reads a constraint annotation's elements by reflection, leaves out message, groups and payload,
 * and joins the rest as name=value pairs after the field name and the annotation's simple name.
 */
package message;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

/** Builds the message of a violated constraint from the field's name and the constraint's values. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** For example "amount must satisfy @Min(value=5)". */
    public static String format(Annotation constraint, String fieldName) {
        StringBuilder values = new StringBuilder();
        Method[] elements = constraint.annotationType().getDeclaredMethods();
        // getDeclaredMethods returns the elements in no set order, so sorting them by name keeps
        // the message the same from run to run.
        Arrays.sort(elements, Comparator.comparing(Method::getName));
        for (Method element : elements) {
            String name = element.getName();
            if (name.equals("message") || name.equals("groups") || name.equals("payload")) continue;
            if (values.length() > 0) values.append(", ");
            try {
                values.append(element.getName()).append('=').append(render(element.invoke(constraint)));
            } catch (ReflectiveOperationException e) {
                // If invoking an element fails, its name is still listed, just without a value.
                values.append(element.getName());
            }
        }
        return fieldName + " must satisfy @" + constraint.annotationType().getSimpleName() + "(" + values + ")";
    }

    private static String render(Object value) {
        if (value == null || !value.getClass().isArray()) return String.valueOf(value);
        // Wrapping the value in an Object[] lets deepToString print primitive and nested arrays,
        // and the outer brackets are then cut, so int[]{1, 2} gives "[[1, 2]]" and then "[1, 2]".
        String text = Arrays.deepToString(new Object[] {value});
        return text.substring(1, text.length() - 1);
    }
}
