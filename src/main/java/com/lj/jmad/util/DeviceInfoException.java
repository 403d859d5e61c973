/*
 * Unchecked marker exception, caught by the DeviceInfo getters to return null.
 */
package com.lj.jmad.util;

public class DeviceInfoException extends RuntimeException {
}
