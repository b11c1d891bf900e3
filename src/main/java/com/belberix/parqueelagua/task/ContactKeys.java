/*
 * Holds parallel key arrays for up to three contact phones and emails, where each index of a
 * number array matches the same index of its type array.
 */
package com.belberix.parqueelagua.task;

public final class ContactKeys {
	public static final String[] phoneNumbers = {"phone", "secondary_phone", "tertiary_phone"};
	public static final String[] phoneTypes = {"phone_type", "secondary_phone_type", "tertiary_phone_type"};
	public static final String[] emailAddresses = {"email", "secondary_email", "tertiary_email"};
	public static final String[] emailTypes = {"email_type", "secondary_email_type", "tertiary_email_type"};
}
