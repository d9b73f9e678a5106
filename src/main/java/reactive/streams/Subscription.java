/*
 * Handle a consumer uses to ask for n more items or to cancel.
 */
package reactive.streams;

public interface Subscription
{

    public abstract void cancel();

    public abstract void request(long n);

}
