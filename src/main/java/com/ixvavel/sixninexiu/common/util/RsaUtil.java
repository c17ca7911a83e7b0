/*
 * Static RSA helpers for 1024-bit keys passed as Base64 strings, private keys as PKCS#8 and public
 * keys as X.509. Encryption and decryption split the data into blocks that each fit one RSA
 * operation under PKCS#1 padding, then join the results; whichever key encrypts, the other
 * decrypts. Signing uses MD5withRSA and returns a Base64 signature. generateKeyPairMap returns a
 * map, and getPublicKeyString and getPrivateKeyString turn its entries into the strings the other
 * methods take.
 */
package com.ixvavel.sixninexiu.common.util;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaUtil {

    private static String ALGORITHM = "RSA";

    //rsa算法加密解密时，采用的padding方式
    private static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    //签名算法
    public static final String SIGN_ALGORITHM = "MD5withRSA";
    private static final String PUBLIC_KEY_NAME = "RSAPublicKey";
    private static final String PRIVATE_KEY_NAME = "RSAPrivateKey";

    /**
     * 最大加密长度，要小于keysize/8的值，否则encryptedData=cipher.doFinal(srcBytes);会报错
     * key是1024，keysize/8=128，117小于128即可
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * Both decrypt methods step through their input in units of this size, so the input must be a
     * whole number of 128-byte blocks made with 1024-bit keys.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * 生成字符串密钥对 公钥+私钥 ,用Map包装返回
     */
    public static Map<String, Object> generateKeyPairMap() throws Exception {

        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(ALGORITHM);
        // The key size is fixed here, and MAX_ENCRYPT_BLOCK and MAX_DECRYPT_BLOCK depend on it.
        keyPairGen.initialize(1024);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // Stores the key objects under the two name constants rather than strings; the getters at
        // the end encode them.
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(PUBLIC_KEY_NAME, publicKey);
        keyMap.put(PRIVATE_KEY_NAME, privateKey);
        return keyMap;

    }


    /**
     * <p>
     * 私钥解密
     * </p>
     *
     * @param encryptedData 已加密数据
     * @param privateKey    私钥(BASE64编码)
     */
    public static byte[] decryptByPrivateKey(byte[] encryptedData, String privateKey)
            throws Exception {
        byte[] keyBytes = Base64Util.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateK);

        // Decrypts each 128-byte chunk on its own and appends the plaintext. Empty input skips the
        // loop and returns an empty array. For example, 384 bytes decrypt as three chunks at
        // offsets 0, 128 and 256.
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The same as adding one block to the offset; the loop ends once the offset reaches
            // inputLen.
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        return decryptedData;
    }

    /**
     * Data produced here can be read back by decryptByPublicKey with the matching public key.
     */
    public static byte[] encryptByPrivateKey(byte[] srcBytes, String privateKey) throws Exception {
        byte[] keyBytes = Base64Util.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        //使用私钥对数据进行加密
        cipher.init(Cipher.ENCRYPT_MODE, privateK);
        //分段加密数据
        int inputLen = srcBytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // Each plaintext chunk of up to 117 bytes becomes a 128-byte block. So 300 bytes go in as
        // chunks of 117, 117 and 66 and come out as 3 × 128 = 384 bytes.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(srcBytes, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(srcBytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    /**
     * Pairs with decryptByPrivateKey and uses the same chunking as encryptByPrivateKey. The output
     * is 128 bytes for every started 117-byte chunk of input.
     */
    public static byte[] encryptByPublicKey(byte[] srcBytes, String publicKey) throws Exception {
        byte[] keyBytes = Base64Util.decode(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        //使用公钥对数据进行加密
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        //分段加密数据
        int inputLen = srcBytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(srcBytes, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(srcBytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    /**
     * <p>
     * 用私钥对信息生成数字签名
     * </p>
     *
     * @param data       待签名数据
     * @param privateKey 私钥(BASE64编码)
     */
    public static String sign(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base64Util.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(privateK);
        signature.update(data);
        return Base64Util.encode(signature.sign());
    }

    /**
     * <p>
     * 校验数字签名
     * </p>
     *
     * @param data      被签名数据
     * @param publicKey 公钥(BASE64编码)
     * @param sign      数字签名
     */
    public static boolean verify(byte[] data, String publicKey, String sign)
            throws Exception {
        byte[] keyBytes = Base64Util.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initVerify(publicK);
        signature.update(data);
        return signature.verify(Base64Util.decode(sign));
    }

    /**
     * 获取base64编码的公钥字符串
     *
     * @param keyMap 密钥对
     */
    public static String getPublicKeyString(Map<String, Object> keyMap) throws Exception {
        // Throws NullPointerException when the map has no public key entry, as with a map not made
        // by generateKeyPairMap.
        Key key = (Key) keyMap.get(PUBLIC_KEY_NAME);
        return Base64Util.encode(key.getEncoded());
    }

    /**
     * <p>
     * 公钥解密
     * </p>
     *
     * @param encryptedData 已加密数据
     * @param publicKey     公钥(BASE64编码)
     */
    public static byte[] decryptByPublicKey(byte[] encryptedData, String publicKey)
            throws Exception {
        byte[] keyBytes = Base64Util.decode(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicK);
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }

    /**
     * 获取base64编码的私钥字符串
     *
     * @param keyMap 密钥对
     */
    public static String getPrivateKeyString(Map<String, Object> keyMap) throws Exception {
        // Gives the Base64 of the PKCS#8 encoding, the form that decryptByPrivateKey,
        // encryptByPrivateKey and sign expect.
        Key key = (Key) keyMap.get(PRIVATE_KEY_NAME);
        return Base64Util.encode(key.getEncoded());
    }

}
