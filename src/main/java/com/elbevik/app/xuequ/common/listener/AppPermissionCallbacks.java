/*
 * Lets app screens take EasyPermissions grant and denial callbacks under one app-level type.
 */
package com.elbevik.app.xuequ.common.listener;

import pub.devrel.easypermissions.EasyPermissions;

public interface AppPermissionCallbacks extends EasyPermissions.PermissionCallbacks {
}
