/*
 * Abstract ValueSource base that declares no members of its own.
 */
package measure;

import dt.ValueSource;

abstract public class AbstractValueHolder implements ValueSource
{
}
