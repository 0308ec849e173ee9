/*
 * Holds a retry limit, which is 0 until set; the setter returns this for chaining.
 */
package unnamed;

public class RetryPolicy {
    private int maxRetries;

    public int getMaxRetries() {
        return maxRetries;
    }

    public RetryPolicy setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;

        return this;
    }
}
