// Stands in for the mPaaS gateway self-encryptor: holds the request's encryption settings (self-encryption
// is off here, see SelfEncryptConfig).
package encrypt;

public class SelfEncryptor {
    public final boolean encrypt;
    public String pubKey;
    public String keyId;

    public SelfEncryptor() {
        this(true);
    }

    public SelfEncryptor(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void h(String pubKey, String keyId) {
        this.pubKey = pubKey;
        this.keyId = keyId;
    }
}
