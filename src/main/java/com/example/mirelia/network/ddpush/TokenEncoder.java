/*
 * Hashes the token's UTF-8 bytes with MD5, which always gives 16 bytes. A null token throws
 * NullPointerException, and a platform without MD5 turns into IllegalStateException.
 */
package com.example.mirelia.network.ddpush;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The 16-byte token field of the bind frames: the MD5 digest of the user token.
 */
public class TokenEncoder {

    public static byte[] encode(String token) {
        try {
            return MessageDigest.getInstance("MD5").digest(token.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
