package com.meltelio.weiyong;

public final class GetuiPermissions {

    /** Permission definitions */
    public static final class GetuiPermission {

        public static final String GETUI_PERMISSION = 
            "getui.permission.GetuiService.com.meltelio.weiyong";

    }
}
