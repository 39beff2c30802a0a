/*
 * Class with no fields or behaviour, so instances carry no state.
 */
package app.core;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
