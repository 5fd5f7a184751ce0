/*
 * One instance parses the RSA key once and can then encrypt any number of values. Each encrypt
 * call draws a fresh AES key and nonce from the shared SecureRandom, seals the UTF-8 text with
 * encryptCcm, wraps the AES key with RSA and joins the two Base64 parts after the prefix. Every
 * GeneralSecurityException is rethrown as EncrypterException.
 */
package com.tordetia.business.pay;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Adyen 客户端加密: 卡信息用随机 AES-256 密钥以 CCM 模式 (12 字节 nonce, 8 字节校验) 加密,
 * AES 密钥用商户 RSA 公钥 ("指数|模数", 十六进制) 加密, 结果为 "adyenan0_1_1$密钥$nonce+密文"
 */
public class PayEncrypter {

    private static final String PREFIX = "adyenan0_1_1$";
    private static final int NONCE_LENGTH = 12;
    private static final int TAG_LENGTH = 8;

    private final PublicKey mPublicKey;
    private final SecureRandom mRandom = new SecureRandom();

    public PayEncrypter(String publicKey) throws EncrypterException {
        try {
            // Input without "|" throws ArrayIndexOutOfBoundsException and bad hex throws
            // NumberFormatException; the catch below wraps neither.
            String[] parts = publicKey.split("\\|");
            // RSAPublicKeySpec takes the modulus first, so parts[1] is passed before parts[0].
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(parts[1], 16), new BigInteger(parts[0], 16));
            mPublicKey = KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (GeneralSecurityException e) {
            throw new EncrypterException("Invalid public key", e);
        }
    }

    public String encrypt(String plainText) throws EncrypterException {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256, mRandom);
            SecretKey aesKey = keyGenerator.generateKey();
            byte[] nonce = new byte[NONCE_LENGTH];
            mRandom.nextBytes(nonce);
            byte[] encrypted = encryptCcm(aesKey, nonce, plainText.getBytes(Charset.forName("UTF-8")));
            // The body is the nonce, then the ciphertext and its 8-byte tag: a 20-byte input gives
            // 12 + 20 + 8 = 40 bytes.
            byte[] body = new byte[nonce.length + encrypted.length];
            System.arraycopy(nonce, 0, body, 0, nonce.length);
            System.arraycopy(encrypted, 0, body, nonce.length, encrypted.length);

            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, mPublicKey);
            byte[] encryptedKey = rsa.doFinal(aesKey.getEncoded());
            return PREFIX + Base64.encodeToString(encryptedKey, Base64.NO_WRAP) + "$"
                    + Base64.encodeToString(body, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new EncrypterException("Could not encrypt card data", e);
        }
    }

    /**
     * AES-CCM (RFC 3610) 加密, 无附加数据: CBC-MAC 求校验值, CTR 加密明文与校验值
     */
    private byte[] encryptCcm(SecretKey key, byte[] nonce, byte[] data) throws GeneralSecurityException {
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, key);
        // With a 12-byte nonce, 3 bytes hold the message length, so inputs up to 2^24 - 1 bytes
        // fit.
        int lengthSize = 15 - nonce.length;
        byte[] block = new byte[16];
        // Flags of B0: (8 - 2) / 2 = 3, shifted left 3 is 0x18, and or'ed with 3 - 1 = 2 gives
        // 0x1A. The associated-data bit stays 0.
        block[0] = (byte) (((TAG_LENGTH - 2) / 2) << 3 | (lengthSize - 1));
        System.arraycopy(nonce, 0, block, 1, nonce.length);
        putCount(block, data.length, lengthSize);
        byte[] mac = aes.doFinal(block);

        byte[] counter = new byte[16];
        // Counter flags are just L - 1 = 2. Counter 0 is kept for the tag, so data blocks use 1, 2
        // and so on.
        counter[0] = (byte) (lengthSize - 1);
        System.arraycopy(nonce, 0, counter, 1, nonce.length);
        byte[] out = new byte[data.length + TAG_LENGTH];
        for (int i = 0; i < data.length; i += 16) {
            // A short last block XORs only n bytes into mac, which acts as zero padding for the
            // CBC-MAC.
            int n = Math.min(16, data.length - i);
            for (int j = 0; j < n; j++) {
                mac[j] ^= data[i + j];
            }
            mac = aes.doFinal(mac);
            putCount(counter, i / 16 + 1, lengthSize);
            byte[] stream = aes.doFinal(counter);
            for (int j = 0; j < n; j++) {
                out[i + j] = (byte) (data[i + j] ^ stream[j]);
            }
        }
        // The counter-0 keystream masks the first 8 MAC bytes to give the tag appended after the
        // ciphertext.
        putCount(counter, 0, lengthSize);
        byte[] stream = aes.doFinal(counter);
        for (int j = 0; j < TAG_LENGTH; j++) {
            out[data.length + j] = (byte) (mac[j] ^ stream[j]);
        }
        return out;
    }

    /**
     * Writes count big-endian into the last size bytes and drops higher bytes. For example, count
     * 300 with size 3 sets bytes 13 to 15 to 0x00, 0x01, 0x2C.
     */
    private static void putCount(byte[] block, int count, int size) {
        for (int i = 0; i < size; i++) {
            block[15 - i] = (byte) (count >>> (8 * i));
        }
    }
}
