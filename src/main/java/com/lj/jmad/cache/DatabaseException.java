package com.lj.jmad.cache;

/**
 * Unchecked, with no fields.
 */
public class DatabaseException extends RuntimeException {
}
