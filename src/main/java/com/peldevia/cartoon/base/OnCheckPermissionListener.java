package com.peldevia.cartoon.base;

/**
 * 权限检查结果
 */
public interface OnCheckPermissionListener {
    void success();

    /**
     * @return true 表示调用者已自行处理，不再弹出默认的提示框
     */
    boolean fail();
}
