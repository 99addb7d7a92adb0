package unnamed;

public abstract class AbstractRequest {
    protected AbstractRequest(Object first, Object second) {
    }
}
