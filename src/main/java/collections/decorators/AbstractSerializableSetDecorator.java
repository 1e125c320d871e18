/*
 * Serializes a set decorator by writing the wrapped set after the default fields and reinstalling
 * it on read.
 */
package collections.decorators;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractSerializableSetDecorator<E> extends SetDecorator<E>{

    private static final long serialVersionUID = 1229469966212206107L;

    public AbstractSerializableSetDecorator(Set<E> set) {
        super(set);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads in writeObject's order, default fields then the wrapped set, which is cast
        // unchecked and handed to setCollection.
        setCollection((Collection<E>) in.readObject());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(decorated());
    }
}
