/*
 * Stands in for the three interfaces of the value library (its package dt, which no registry here
 * serves) that measure/AbstractValueHolder and measure/ValueHolder implement. Nothing calls a member
 * of them, so they declare none.
 */
package dt

interface ValueSource

interface Identifiable

interface Numeric
