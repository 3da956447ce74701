/*
 * Immutable holder for attribution settings: a limit and an indirect window for notifications, the
 * same pair for in-app messages, and three flags for direct, indirect and unattributed modes.
 * Every field is a boxed type, so null means unset. Callers must check for null before unboxing a
 * value. The mask constructor lets a caller leave any subset of fields unset, and the no-argument
 * constructor leaves all of them unset.
 */
package app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AttributionConfig {

  // Notification / IAM
  private final Integer indirectNotificationAttributionWindow;
  private final Integer notificationLimit;
  private final Integer indirectIAMAttributionWindow;
  private final Integer iamLimit;

  private final Boolean isDirectEnabled;
  private final Boolean isIndirectEnabled;
  private final Boolean isUnattributedEnabled;

    public AttributionConfig() {
        // 127 is binary 1111111, which covers all seven argument bits, so every field ends up
        // null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public final Integer getIamLimit() {
        return this.iamLimit;
    }

    public final Integer getIndirectIAMAttributionWindow() {
        return this.indirectIAMAttributionWindow;
    }

    public final Integer getIndirectNotificationAttributionWindow() {
        return this.indirectNotificationAttributionWindow;
    }

    public final Integer getNotificationLimit() {
        return this.notificationLimit;
    }

    /**
     * These flags return null when unset, so unboxing one directly in a condition would throw
     * NullPointerException.
     */
    public final Boolean isDirectEnabled() {
        return this.isDirectEnabled;
    }

    public final Boolean isIndirectEnabled() {
        return this.isIndirectEnabled;
    }

    public final Boolean isUnattributedEnabled() {
        return this.isUnattributedEnabled;
    }

    public AttributionConfig(Integer indirectNotificationAttributionWindow, Integer notificationLimit,
            Integer indirectIAMAttributionWindow, Integer iamLimit, Boolean isDirectEnabled,
            Boolean isIndirectEnabled, Boolean isUnattributedEnabled) {
        this.indirectNotificationAttributionWindow = indirectNotificationAttributionWindow;
        this.notificationLimit = notificationLimit;
        this.indirectIAMAttributionWindow = indirectIAMAttributionWindow;
        this.iamLimit = iamLimit;
        this.isDirectEnabled = isDirectEnabled;
        this.isIndirectEnabled = isIndirectEnabled;
        this.isUnattributedEnabled = isUnattributedEnabled;
    }

    // Bit i of mask set means argument i takes its default (null).
    public AttributionConfig(Integer indirectNotificationAttributionWindow, Integer notificationLimit,
            Integer indirectIAMAttributionWindow, Integer iamLimit, Boolean isDirectEnabled,
            Boolean isIndirectEnabled, Boolean isUnattributedEnabled, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, which nulls the notification window and the IAM
        // window and keeps the other five arguments as passed.
        this((mask & 1) != 0 ? null : indirectNotificationAttributionWindow, (mask & 2) != 0 ? null : notificationLimit,
                (mask & 4) != 0 ? null : indirectIAMAttributionWindow, (mask & 8) != 0 ? null : iamLimit,
                (mask & 16) != 0 ? null : isDirectEnabled, (mask & 32) != 0 ? null : isIndirectEnabled,
                (mask & 64) != 0 ? null : isUnattributedEnabled);
    }
}
