/*
 * Matches the whole text as H:MM or HH:MM, with hours 0 to 23 and minutes 00 to 59.
 */
package com.su.controller;

import java.util.regex.Pattern;

/**
 * Tells whether a text is a 24-hour time such as "9:05" or "23:59".
 */
public class Time24HoursValidator {

	private static final Pattern TIME24 = Pattern.compile("([01]?[0-9]|2[0-3]):[0-5][0-9]");

	public boolean validate(String time) {
		return TIME24.matcher(time).matches();
	}
}
