package com.misaria.impl.util;

import com.misaria.impl.util.exception.MisaRiaUtilException;

import java.util.Map;

/**
 * Reads values from the raw maps of a parsed configuration file.
 */
public class MisaRiaUtil {

    /**
     * Returns the value stored under the key.
     * @throws MisaRiaUtilException when the map is null or holds no value for the key
     */
    public static Object getValueWithValidateFromMap(String key, Map<?, ?> map) throws MisaRiaUtilException {
        if (map == null) throw new MisaRiaUtilException("can not find key:" + key + " because the map is null");
        final Object value = map.get(key);
        if (value == null) throw new MisaRiaUtilException("can not find value for key:" + key);
        return value;
    }

    /**
     * Returns the value stored under the key, or null when the map is null or holds no value.
     */
    public static Object getValueWithoutValidateFromMap(String key, Map<?, ?> map) {
        return map == null ? null : map.get(key);
    }
}
