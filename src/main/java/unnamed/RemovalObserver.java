/* Told when a node leaves a LinkedEntry chain, so an iterator over the chain can step past it. */
package unnamed;

public abstract class RemovalObserver {
    public abstract void nodeRemoved(LinkedEntry node);
}
