/*
 * Integer ids for bindable names, which DataBinderMapperImpl turns back into strings.
 */
package com.albevex.leke;

public class BR {
    public static final int _all = 0;
    public static final int m = 1;
}
