// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): holds a state and moves its observers through the events.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    private static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(LifecycleObserver o, State s) {
            observer = Lifecycling.lifecycleEventObserver(o);
            state = s;
        }
    }

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        Entry e = new Entry(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, e);
        sync(e);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    private void setCurrentState(State next) {
        if (state == next) return;
        if (state == State.INITIALIZED && next == State.DESTROYED) return;
        state = next;
        for (Entry e : new ArrayList<>(observers.values())) sync(e);
        if (state == State.DESTROYED) observers.clear();
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    private void sync(Entry e) {
        while (e.state.compareTo(state) < 0 && observers.containsValue(e)) {
            Event ev = Event.upFrom(e.state);
            e.state = ev.getTargetState();
            e.observer.onStateChanged(owner, ev);
        }
        while (e.state.compareTo(state) > 0 && observers.containsValue(e)) {
            Event ev = Event.downFrom(e.state);
            e.state = ev.getTargetState();
            e.observer.onStateChanged(owner, ev);
        }
    }
}
