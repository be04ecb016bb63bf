/*
 * Turns a key and a day counter into a numeric one-time code. The counter is the number of whole
 * days since the Unix epoch plus an offset. It goes into HmacSHA1 as an 8-byte big-endian value,
 * and the hash is then cut down to the requested number of decimal digits.
 */
package com.lorvenia.pencilcamerahd.free;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Time-based one-time passwords (RFC 6238, HmacSHA1) whose time step is one day. */
public class TOTPAlgorithm {

	static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	public static String generateTOTPCurrentDay(byte[] key, int digits,
			int dayOffset) {
		// currentTimeMillis counts from the epoch in UTC, so the step changes at UTC midnight. A
		// dayOffset of -1 or +1 gives the previous or next day's code.
		return generateTOTP(key, System.currentTimeMillis() / DAY_MILLIS
				+ dayOffset, digits);
	}

	static String generateTOTP(byte[] key, long step, int digits) {
		byte[] hash;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key, "RAW"));
			hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		// The low 4 bits of the last byte choose where four bytes are read. With a 20-byte SHA-1
		// result, the offset is at most 15, so offset + 3 stays inside the array.
		int offset = hash[hash.length - 1] & 0xf;
		// Masking the first byte with 0x7f clears the sign bit, so binary is never negative and
		// the modulo below never gives a negative code.
		int binary = ((hash[offset] & 0x7f) << 24)
				| ((hash[offset + 1] & 0xff) << 16)
				| ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
		String code = Integer.toString(binary % (int) Math.pow(10, digits));
		// Left-pads with zeros to the full length; for example, a remainder of 7081804 with 8
		// digits becomes "07081804".
		while (code.length() < digits) {
			code = "0" + code;
		}
		return code;
	}
}
