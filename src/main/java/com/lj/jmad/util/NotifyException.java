/*
 * Unchecked marker exception, caught and ignored throughout StringUtil's notification code.
 */
package com.lj.jmad.util;

public class NotifyException extends RuntimeException {
}
