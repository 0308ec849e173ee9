/*
 * Page with no population step whose selection index is always -1; ScrollContainer.create installs
 * it.
 */
package unnamed;

final class DefaultSelection extends LayerContainer<Integer>
{
    @Override
    protected void populate(final Integer n)
    {
    }

    public Integer defaultValue()
    {
        return -1;
    }

    @Override
    public Object getIndex()
    {
        return this.defaultValue();
    }
}
