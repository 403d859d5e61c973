/*
 * Unchecked exception type that adds nothing to RuntimeException itself.
 */
package com.lj.jmad.view;

public class ViewBindException extends RuntimeException {
}
