/*
 * Converts each String field that an object's own class declares, in place, through Utils.encode
 * or Utils.decode, and returns that same object; forAction ignores its argument and returns one
 * shared instance.
 */
package com.lj.jmad.cache;

import com.lj.jmad.util.Utils;

import java.lang.reflect.Field;

/**
 * Encodes or decodes the text fields of a stored entity with Utils.encode and Utils.decode.
 */
public final class EntityCodec {

    private static final EntityCodec instance = new EntityCodec();

    private EntityCodec() {
    }

    public static EntityCodec forAction(String action) {
        return instance;
    }

    public <T> T encode(T entity) {
        return convert(entity, true);
    }

    public <T> T decode(T entity) {
        return convert(entity, false);
    }

    /**
     * Inherited and non-String fields are left as they are; null gives null, and an
     * IllegalAccessException gives null, with the fields before it already converted.
     */
    private static <T> T convert(T entity, boolean encode) {
        if (entity == null) {
            return null;
        }
        try {
            for (Field field : entity.getClass().getDeclaredFields()) {
                if (field.getType() == String.class) {
                    field.setAccessible(true);
                    String text = (String) field.get(entity);
                    field.set(entity, encode ? Utils.encode(text) : Utils.decode(text));
                }
            }
        } catch (IllegalAccessException e) {
            return null;
        }
        return entity;
    }
}
