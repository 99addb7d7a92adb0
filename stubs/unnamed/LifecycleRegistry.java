/*
 * Stand-in for androidx.lifecycle's LifecycleRegistry (an AAR): holds the owner's state and passes
 * each lifecycle event to the observers, bringing a new observer up to the current state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LifecycleRegistry extends Lifecycle {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, eventObserver);
        Lifecycle.State reached = Lifecycle.State.INITIALIZED;
        while (state != Lifecycle.State.DESTROYED && reached.compareTo(state) < 0 && observers.get(observer) == eventObserver) {
            Lifecycle.Event event = Lifecycle.Event.upFrom(reached);
            eventObserver.onStateChanged(owner, event);
            reached = event.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return state;
    }

    /**
     * Unlike androidx's LifecycleRegistry, which checks that it runs on the main thread and
     * ignores an event that leaves the state unchanged, this stub passes every event to every
     * observer.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
        List<LifecycleEventObserver> current = new ArrayList<>(observers.values());
        for (LifecycleEventObserver observer : current) {
            observer.onStateChanged(owner, event);
        }
    }
}
