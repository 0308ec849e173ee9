/*
 * Interface that pairs a minimum and a maximum operation on two ints.
 */
package unnamed;

public
interface IntBinaryOp
{
	int min(int a, int b);
	int max(int a, int b);
}
