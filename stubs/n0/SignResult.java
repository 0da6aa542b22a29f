// Stands in for the mPaaS security-guard sign result: the signature, or the error code of a failure.
package n0;

public class SignResult {
    private final String sign;
    private final String errorCode;

    public SignResult(String sign, String errorCode) {
        this.sign = sign;
        this.errorCode = errorCode;
    }

    public static SignResult failure() {
        return new SignResult(null, "SIGN_FAILED");
    }

    public boolean isSuccess() {
        return sign != null;
    }

    public String getSign() {
        return sign;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
