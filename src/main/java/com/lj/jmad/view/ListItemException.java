/*
 * Unchecked marker exception, caught across ItemAdapter's methods to return fallbacks.
 */
package com.lj.jmad.view;

public class ListItemException extends RuntimeException {
}
