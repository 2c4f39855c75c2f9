/*
 * RSA helpers over Base64 text. sign makes a Base64 SHA-256 RSA signature with a PKCS#8 private
 * key. encryptWithPublicKey and decryptWithPrivateKey are a matching PKCS#1 v1.5 pair. The parse
 * methods turn Base64 X.509 or PKCS#8 key text into key objects.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * Returns null on any failure, such as bad Base64 or a malformed key, while the other methods
     * let their exceptions propagate.
     */
    public static String sign(String s, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Utils.decode(privateKey.getBytes()));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(s.getBytes("UTF-8"));
            byte[] bytes = signature.sign();
            return new String(Base64Utils.encode(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptWithPublicKey(String data, String publicKey) throws Exception {
        PublicKey pubKey = parsePublicKey(publicKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // PKCS#1 v1.5 limits the input to the key size in bytes minus 11: a 2048-bit key allows
        // 256 - 11 = 245 bytes, and longer data makes doFinal throw. getBytes uses the default
        // charset, as does the String built in decryptWithPrivateKey.
        byte[] bytes = cipher.doFinal(data.getBytes());
        return new String(Base64Utils.encode(bytes), "UTF-8");
    }

    public static String decryptWithPrivateKey(String data, String privateKey) throws Exception {
        PrivateKey priKey = parsePrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, priKey);

        // Expects the Base64 ciphertext that encryptWithPublicKey produces, made with the matching
        // public key.
        byte[] bytes = cipher.doFinal(Base64Utils.decode(data.getBytes()));
        return new String(bytes);
    }

    public static PublicKey parsePublicKey(String publicKey) throws Exception {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64Utils.decode(publicKey.getBytes()));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509KeySpec);
    }

    public static PrivateKey parsePrivateKey(String privateKey) throws Exception {
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Utils.decode(privateKey.getBytes()));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(priPKCS8);
    }
}
