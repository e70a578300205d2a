/*
 * Stand-in for the commerce installation's crypt class (built into AppServer/classes/wcs.jar):
 * Triple DES encryption of text under the instance key, written as Base64 text.
 */
package com.ibm.commerce.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class nc_crypt {
	// the key of this installation's instance, used where no key is given
	private static final String INSTANCE_KEY = "souris-instance-key-0001";

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec((key == null ? INSTANCE_KEY : key).getBytes("UTF-8"), "DESede"));
		return cipher;
	}

	public static String encrypt(String text, String key) throws Exception {
		if (text == null || text.length() == 0)
			return text;
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")));
	}

	public static String decrypt(String text, String key) throws Exception {
		if (text == null || text.length() == 0)
			return text;
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}
}
