/*
 * Four callbacks a stream consumer implements: receiving its subscription, receiving each item, an
 * error, and completion.
 */
package reactive.streams;

public interface Subscriber<T>
{

    public abstract void onError(Throwable t);

    public abstract void onComplete();

    public abstract void onNext(T t);

    public abstract void onSubscribe(Subscription subscription);
}
