// Stands in for the mPaaS security-guard sign request: the content, the app key and the sign type.
package n0;

public class SignRequest {
    public String content;
    public String appKey;
    public int signType = 1;
}
