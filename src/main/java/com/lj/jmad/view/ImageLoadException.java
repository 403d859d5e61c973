/*
 * Unchecked marker exception, caught when a loaded icon is applied.
 */
package com.lj.jmad.view;

public class ImageLoadException extends RuntimeException {
}
