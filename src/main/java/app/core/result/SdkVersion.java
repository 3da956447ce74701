/*
 * Represents a fixed integer version code with ordering, equality and hashing on that integer;
 * CURRENT is the shared instance, and its text form is "2.0.21".
 */
package app.core.result;

import kotlin.jvm.internal.Intrinsics;

public final class SdkVersion implements Comparable {

    public static final SdkVersion CURRENT = new SdkVersion();

    public final int code;

    /**
     * Every instance receives the same code, so any two instances compare and test equal.
     */
    public SdkVersion() {
        // 2.0.21 packed as major << 16 | minor << 8 | patch
        code = 131093;
    }

    @Override
    public final int compareTo(Object obj) {
        SdkVersion other = (SdkVersion) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Subtraction gives the sign of the ordering; codes this small cannot overflow.
        return code - other.code;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean b = true;
        if(this == obj) {
            return true;
        }
        SdkVersion sdk = null;
        if(obj instanceof SdkVersion) {
            sdk = (SdkVersion) obj;
        }
        if(sdk == null) {
            return false;
        }
        if(code != sdk.code) {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return code;
    }

    @Override
    public final String toString() {
        return "2.0.21";
    }
}
