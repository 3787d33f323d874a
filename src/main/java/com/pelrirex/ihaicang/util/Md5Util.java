/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters, or an empty
 * string when no MD5 provider exists.
 */
package com.pelrirex.ihaicang.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {

	public static String md5(String strSrc) {
		MessageDigest md5;
		try {

			md5 = MessageDigest.getInstance("MD5");

		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		md5.update(strSrc.getBytes(StandardCharsets.UTF_8));
		byte[] digest = md5.digest();
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			int val = digest[i] & 0xff;
			// Values below 16 get a leading zero so each byte takes two characters, e.g. 0x0A
			// gives "0a".
			if (val < 16)
				hexValue.append("0");

			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

}
