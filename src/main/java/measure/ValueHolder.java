/*
 * A Numeric, Identifiable type that exposes its value as an int.
 */
package measure;

import dt.Identifiable;
import dt.Numeric;

public interface ValueHolder extends Numeric, Identifiable
{
	public int getValue();
}
