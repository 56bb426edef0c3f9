/*
 * Encrypts bytes with a JCA Cipher using two linked objects. An owner Encryptor holds the
 * CipherAlgorithm, the input and the result, and a child built with a key and a parameter spec
 * does the work. withData copies the input onto the owner. encrypt then builds a cipher from the
 * owner's transformation and the child's key, and stores and returns copies of the ciphertext.
 */
package crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import bytes.ByteArrays;
import helpers.AnnotationUtils;

public final class Encryptor implements CipherHandler {
    /**
     * Valid only on an owner, where key is a byte array. On a child, key is a Key and the cast
     * fails.
     */
    public final byte[] getKeyBytes() {
        return ByteArrays.copy((byte[]) this.key);
    }

    // On the owner instance, key holds the plain data and params the encrypted result.
    public Serializable key;
    public Object params;
    public Object owner;

    public Encryptor() {
        this.owner = CipherAlgorithm.UNKNOWN;
    }

    public Encryptor(Key key, Encryptor encryptor, AlgorithmParameterSpec algorithmParameterSpec) {
        this.key = key;
        this.params = algorithmParameterSpec;
        this.owner = encryptor;
    }

    @Override
    public final CipherHandler withData(byte[] data) throws CryptoException {
        ((Encryptor) this.owner).key = ByteArrays.copy(ByteArrays.copy(data));
        return this;
    }

    @Override
    public final byte[] encrypt() throws CryptoException {
        try {
            // Requires the owner's owner to be a CipherAlgorithm. withData must also have run on
            // an instance sharing this owner, since the plain data is read from there.
            Cipher cipher = Cipher.getInstance(((CipherAlgorithm) ((Encryptor) this.owner).owner).transformation);
            cipher.init(Cipher.ENCRYPT_MODE, (Key) this.key, (AlgorithmParameterSpec) this.params);
            ((Encryptor) this.owner).params = ByteArrays.copy(cipher.doFinal(((Encryptor) this.owner).getKeyBytes()));
            return ByteArrays.copy((byte[]) ((Encryptor) this.owner).params);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                InvalidAlgorithmParameterException | BadPaddingException |
                IllegalBlockSizeException e) {
            // Each listed JCA exception is rethrown as a CryptoException whose message is the
            // fixed prefix followed by the original message.
            throw new CryptoException(AnnotationUtils.newStringBuilder("Fail to encrypt: ").append(e.getMessage()).toString());
        }
    }
}
