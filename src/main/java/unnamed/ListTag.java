/*
 * Base for list-shaped tags: it routes List get/set through the typed getRaw/setRaw pair that
 * subclasses implement.
 */
package unnamed;

import java.util.AbstractList;

public abstract class ListTag<T extends NbtTag> extends AbstractList implements NbtTag {

    @Override
    public abstract int size();

    @NotNull
    public T getTag(int pOffset) {

        return this.getRaw(pOffset);
    }

    public T replaceTag(int pIndex, @NotNull T pTag) {

        // Reads the old element before overwriting it, so the caller gets back the tag that was
        // replaced.
        T t = this.getTag(pIndex);
        this.setRaw(pIndex, pTag);
        return t;
    }

    @NotNull
    public abstract T getRaw(int pOffset);

    public abstract void setRaw(int pOffset, @NotNull NbtTag pTag);

    @Override
    public Object set(int pIndex, @NotNull Object pValue) {

        // Unchecked cast; a value of the wrong tag type fails only where the subclass's setRaw
        // uses it.
        return this.replaceTag(pIndex, (T)pValue);
    }

    @Override
    @NotNull
    public Object get(int pIndex) {

        return this.getTag(pIndex);
    }
}
