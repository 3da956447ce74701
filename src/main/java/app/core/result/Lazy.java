/*
 * A value that is read only through getValue, with no way to set or reset it.
 */
package app.core.result;

public interface Lazy {

    Object getValue();
}
