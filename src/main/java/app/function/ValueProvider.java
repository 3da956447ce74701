/*
 * A supplier with a single method: get takes no argument and returns an Object.
 */
package app.function;

public interface ValueProvider {

    Object get();
}
