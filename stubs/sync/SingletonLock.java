// Stands in for the mPaaS net SDK's shared monitor class that guards lazy singletons.
package sync;

public final class SingletonLock {
    private SingletonLock() {
    }
}
