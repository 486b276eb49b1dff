package com.peldevia.cartoon;

/**
 * Ids of the bindable properties and layout variables. 0 means every property of an object.
 */
public class BR {
    public static final int _all = 0;

    public static final int data = 4;

    public static final int margin = 3;

    public static final int share_count = 2;

    public static final int share_img = 7;

    public static final int share_info = 6;

    public static final int share_key = 5;

    public static final int share_link = 1;
}
