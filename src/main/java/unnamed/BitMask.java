/*
 * Entries are laid end to end in a long array, entry i starting at bit i times bits, so an entry
 * may span two words; set and get split and join those parts, and equals and hashCode compare
 * entries, not words.
 */
package unnamed;

/**
 * A fixed-size list of non-negative ints packed with a fixed number of bits each (ids of results, or flags of one bit).
 */
public class BitMask
{
	private final int size;
	private final int bits;
	@NotNull
	private final long[] words;

	public BitMask(int size, int bitsPerEntry)
	{
		this.size = size;
		this.bits = bitsPerEntry;
		// Rounds up to whole words in long arithmetic so size times bits can't overflow an int; 13
		// entries of 5 bits take 65 bits, hence 2 words.
		this.words = new long[(int) (((long) size * bitsPerEntry + 63) / 64)];
	}

	public void set(int index, int value)
	{
		final long mask = (1L << bits) - 1;
		final long bit = (long) index * bits;
		final int word = (int) (bit >>> 6);
		final int shift = (int) (bit & 63);
		words[word] = words[word] & ~(mask << shift) | (value & mask) << shift;
		// Entry 12 of 5 bits starts at bit 60: its low 4 bits fill the top of word 0 and the fifth
		// goes to bit 0 of word 1. Values are cut to bits, so 33 stored in 5 bits reads back as 1.
		if (shift + bits > 64) {
			words[word + 1] = words[word + 1] & ~(mask >>> 64 - shift) | (value & mask) >>> 64 - shift;
		}
	}

	public int get(int index)
	{
		final long mask = (1L << bits) - 1;
		final long bit = (long) index * bits;
		final int word = (int) (bit >>> 6);
		final int shift = (int) (bit & 63);
		long value = words[word] >>> shift;
		if (shift + bits > 64) {
			value |= words[word + 1] << 64 - shift;
		}
		return (int) (value & mask);
	}

	public int size()
	{
		return size;
	}

	/**
	 * The number of entries.
	 */
	public int count()
	{
		return size;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Masks with a different number of bits per entry but the same entries count as equal.
		if (!(o instanceof BitMask)) return false;
		final BitMask other = (BitMask) o;
		if (size != other.size) return false;
		for (int i = 0; i < size; i++) {
			if (get(i) != other.get(i)) return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int hash = size;
		for (int i = 0; i < size; i++) {
			hash = 31 * hash + get(i);
		}
		return hash;
	}
}
