/*
 * Adapts a Commons Collections collection decorator to the Set interface, exposing the wrapped set
 * typed as Set and taking equality and hashing from it.
 */
package collections.decorators;

import java.util.Set;

public abstract class SetDecorator<E> extends org.apache.commons.collections4.collection.AbstractCollectionDecorator<E>
        implements Set<E> {

    private static final long serialVersionUID = -4678668309576958546L;

    public SetDecorator() {
        super();
    }

    public SetDecorator(Set<E> set) {
        super(set);
    }

    @Override
    public Set<E> decorated() {
        return (Set<E>) super.decorated();
    }

    @Override
    public boolean equals(Object object) {
        // The same instance short-circuits; otherwise equality is the wrapped set's, matching
        // hashCode below.
        return object == this ||  decorated().equals(object);
    }

   @Override
    public int hashCode() {
        return decorated().hashCode();
    }
}
