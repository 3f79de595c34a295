package com.cynotor.error;

/**
 * Use when an exception has occurred and it cannot have any user action from
 * the application point of view
 */
public class UnattendedApplicationException extends ApplicationException {

	/**
	 * Kept separate from the parent's value; changing it breaks deserializing previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 3163674516929030922L;

	/**
	 * Base exception to be used by all other exceptions in the application
	 * @param message User friendly error message
	 * @param e Exception that was thrown
	 */
	public UnattendedApplicationException(String message, Exception e) {
		super(message, e);
	}

}
