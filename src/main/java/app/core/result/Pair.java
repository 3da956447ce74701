/*
 * Immutable, serializable pair of two nullable values with value-based equality, hashing and a
 * "(first, second)" text form.
 */
package app.core.result;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair implements Serializable {

    public final Object first;

    public final Object second;

    public Pair(Object first, Object second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object aThat) {
        boolean z;
        if(this == aThat) {
            z = true;
        } else if(!(aThat instanceof Pair)) {
            z = false;
        } else {
            // Both components are compared null-safely, so two pairs of nulls are equal.
            if(!Intrinsics.areEqual(first, ((Pair) aThat).first)) {
                z = false;
            } else {
                if(!Intrinsics.areEqual(second, ((Pair) aThat).second)) {
                    z = false;
                } else {
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        // Hash is 31 × hash(first) + hash(second), with null counting as 0; for (null, x) where x
        // hashes to 5, the result is 5.
        int hash = (first == null ? 0 : first.hashCode()) * 31;
        Object second = this.second;
        return hash + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('(');
        // Nulls print as the text null, so a pair of null and 1 prints "(null, 1)".
        builder.append(first);
        builder.append(", ");
        builder.append(second);
        builder.append(')');
        return builder.toString();
    }
}
