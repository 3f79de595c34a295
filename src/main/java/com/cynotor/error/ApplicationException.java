package com.cynotor.error;

/**
 * Base class for all the exceptions to be raised and collected in the application
 */
public class ApplicationException extends Exception {

	/**
	 * Fixed so serialized instances stay readable; changing it breaks deserializing older forms.
	 */
	private static final long serialVersionUID = 1777195470746363580L;
	
	/**
	 * Base exception to be used by all other exceptions in the application
	 * @param message User friendly error message
	 * @param e Exception that was thrown
	 */
	public ApplicationException(String message, Exception e) {
		super(message, e);
	}

}
