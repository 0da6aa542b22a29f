/*
 * Fallback provider that never supplies a service: it returns null and reports that no URL should
 * use RalleRel.
 */
package rallerel;

public class NoOpRalleRelProvider implements RalleRelProvider {

    @Override
    public RalleRelService getRalleRelService() {
        return null;
    }

    @Override
    public boolean useRalleRel(Object o) {
        return false;
    }
}
