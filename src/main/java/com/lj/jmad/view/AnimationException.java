/*
 * Unchecked marker exception, caught in ItemAdapter's delayed button re-enable.
 */
package com.lj.jmad.view;

public class AnimationException extends RuntimeException {
}
