/*
 * An unchecked exception with only a no-argument constructor, so it carries no message.
 */
package com.eltaren.xfview;

public class FlipperSetupException extends RuntimeException {

	public FlipperSetupException() {
		super();
	}
}
