/*
 * Unchecked exception type that adds nothing to RuntimeException itself.
 */
package com.lj.jmad.util;

public class ConfigException extends RuntimeException {
}
