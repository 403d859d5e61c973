package com.lj.jmad.util;

/**
 * Unchecked, with no fields.
 */
public class GuardedException extends RuntimeException {
}
