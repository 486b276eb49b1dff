/*
 * Plain mutable holder for one permission entry. All three fields start as null or false and are
 * filled only through the setters, so a reader sees false for any step not yet recorded.
 */
package com.peldevia.cartoon.base;

/**
 * 一次权限申请中的单个权限：是否已授权、申请后的结果
 */
public class PermissionData {
    private String permissionName;
    private boolean granted;
    private boolean result;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
