// Stands in for the mPaaS transport's network context handed to a link: the request's monitor data.
package context;

public class NetContext {
    private final DataContainer dataContainer;

    public NetContext(DataContainer dataContainer) {
        this.dataContainer = dataContainer;
    }

    public DataContainer getDataContainer() {
        return dataContainer;
    }
}
