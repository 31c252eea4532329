/*
 * Checks signatures with the JDK security API. The Base64 key text is decoded to an X.509 public
 * key, the content's bytes in the given charset go to a SHA1withRSA verifier, and the decoded
 * signature is tested against them. Signing returns null.
 */
package com.ralbelix.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA signatures of the key server's messages. The app holds only the server's public key, so it
 * can check what the server signs; it has no signing key of its own.
 */
public class RsaUtils {
    private static final String SIGN_ALGORITHM = "SHA1withRSA";

    /**
     * Checks a Base64 signature of the text (in the given charset) against a Base64 X.509 public
     * key. Any malformed input counts as a failed check.
     */
    public static boolean verify(String content, String sign, String publicKey, String charset) {
        try {
            // A key that does not decode to an X.509 RSA key throws, and the catch turns that into
            // false.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(key);
            // The charset must match the one the server signed with, because another byte encoding
            // of the same text fails the check. An unknown charset name throws and gives false.
            signature.update(content.getBytes(charset));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The app holds no signing key: the message goes out unsigned (null leaves the sign out of the
     * JSON sent).
     */
    public static String signWithDefaultKey(String content) {
        return null;
    }
}
