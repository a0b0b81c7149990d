package me.galdaza.horseedit.util;

/*
 * When a key isn't in the configuration
 */
public class ConfigElementNotFoundException extends RuntimeException {
	/**
	 * Fixed serialization id. Unchecked, so callers need not declare it.
	 */
	private static final long serialVersionUID = 2232003348461832720L;
}
