/*
 * Unchecked marker exception, caught and ignored by ImageEntry's setters.
 */
package com.lj.jmad.view;

public class EntryException extends RuntimeException {
}
