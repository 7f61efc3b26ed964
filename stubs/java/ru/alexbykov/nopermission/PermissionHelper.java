package ru.alexbykov.nopermission;

/**
 * Stand-in for the runtime-permission helper ru.alexbykov.nopermission.PermissionHelper, which is
 * not served. The app only declares fields of this type and calls none of its members.
 */
public class PermissionHelper {
}
