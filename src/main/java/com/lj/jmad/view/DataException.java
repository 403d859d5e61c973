package com.lj.jmad.view;

/**
 * Unchecked, with no fields.
 */
public class DataException extends RuntimeException {
}
