/*
 * Callback interface that receives a Disposable handle, values of type T, errors and completion.
 */
package app.observe;

public interface Observer<T> {
    void onSubscribe(Disposable disposable);
    void onNext(T t);
    void onError(Throwable e);
    void onComplete();
}
