/*
 * Contract for handing out the shared RalleRelService and deciding, for each observed URL object,
 * whether it should be used.
 */
package rallerel;

public interface RalleRelProvider {
    RalleRelService getRalleRelService();
    boolean        useRalleRel(Object urlObserved);
}
