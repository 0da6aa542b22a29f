// Stands in for the mPaaS gateway's content type of an RPC body: JSON or protobuf, with its wire value.
package content;

public enum ContentType {
    JSON(1), PB(2);

    private final int value;

    ContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ContentType fromValue(int value) {
        return value == PB.value ? PB : JSON;
    }
}
