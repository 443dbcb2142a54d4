/*
 * Size helpers for collections that treat a null collection exactly like an empty one, so callers
 * need no null check.
 */
package com.vivo.smartremote.utils;

import java.util.Collection;

/**
 * 集合相关的工具类。
 */
public abstract class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        if (collection == null || collection.size() <= 0) {
            return true;
        }
        return false;
    }

    public static int sizeOf(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

}
