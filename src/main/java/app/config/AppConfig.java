/*
 * Immutable holder for three optional string settings: project, app and key identifiers; the
 * no-argument constructor goes through the mask constructor, so all three start null.
 */
package app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppConfig {

  private final String projectId;
  private final String appId;
  private final String apiKey;

    public AppConfig() {
        // 7 is binary 111, so bits 1, 2 and 4 are all set and every argument is replaced by null.
        this(null, null, null, 7, null);
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getProjectId() {
        return this.projectId;
    }

    public AppConfig(String projectId, String appId, String apiKey) {
        this.projectId = projectId;
        this.appId = appId;
        this.apiKey = apiKey;
    }

    // Bit i of mask set means argument i takes its default (null).
    public AppConfig(String projectId, String appId, String apiKey, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : projectId, (mask & 2) != 0 ? null : appId, (mask & 4) != 0 ? null : apiKey);
    }
}
