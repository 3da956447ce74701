/*
 * Holds Android string resource identifiers for location permission text; the class cannot be
 * instantiated.
 */
package app.permission;

public final class LocationPermissionStrings {

    public static int location_permission_name_for_title = 2131755088;

    public static int location_permission_settings_message = 2131755089;

    private LocationPermissionStrings() {}
}
