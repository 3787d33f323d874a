/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using a fixed IV shared
 * by both directions, and carries the ciphertext as an uppercase hex string. decrypt reverses
 * encrypt by turning the hex back into bytes through hexToBytes before running the cipher.
 */
package com.pelrirex.ihaicang.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.pelrirex.listgroup.log.LogUtil;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {

    private final static byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0};

    @SuppressLint("TrulyRandom")
    public static String encrypt(String key, String cleartext) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);// CBC
        // The key string's bytes in the platform default charset become the DES key, and the
        // cleartext is encoded the same way.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
        // Padding makes the ciphertext a multiple of eight bytes, so the hex is a multiple of 16
        // characters, e.g. a 5-byte message pads to 8 bytes and gives 16 hex digits.
        return bytesToHex(cipher.doFinal(cleartext.getBytes()));
    }

    public static String bytesToHex(byte[] src) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF keeps negative bytes from sign-extending, e.g. -1 becomes "ff" and
            // not "ffffffff", and a single digit gets a leading zero, e.g. 10 becomes "0a", before
            // uppercasing.
            String hex = Integer.toHexString(0xFF & src[i]);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            stringBuffer.append(hex.toUpperCase(Locale.getDefault()));
        }

        return stringBuffer.toString();
    }

    public static byte[] hexToBytes(String hexString) {
        if (null == hexString || "".equals(hexString)) {
            return null;
        }

        String hex = hexString.toUpperCase(Locale.getDefault());
        // Each pair of characters becomes one byte, high nibble first, e.g. "3F" gives 0x3F; an
        // odd trailing character is ignored because len rounds down.
        int len = hex.length() / 2;

        byte[] byteArray = new byte[len];
        char[] hexChars = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int position = i * 2;
            byteArray[i] = (byte) ((hexCharToByte(hexChars[position]) << 4) | hexCharToByte(hexChars[position + 1]));
        }
        LogUtil.d("TAG", "hexStringToBytes byte = " + byteArray);
        return byteArray;
    }

    private final static String HEX_DIGITS = "0123456789ABCDEF";

    private static byte hexCharToByte(char c) {
        return (byte) HEX_DIGITS.indexOf(c);
    }

    public static String decrypt(String key, String data) throws Exception {
        // Null or empty data returns an empty string before any key or cipher work happens.
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        byte[] encrypted = hexToBytes(data);
        IvParameterSpec zeroIv = new IvParameterSpec(iv);

        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);

        byte decryptedData[] = cipher.doFinal(encrypted);

        return new String(decryptedData);
    }

}
