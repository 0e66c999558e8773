// Stand-in for the Facebook SDK's FacebookCallback (mangled e.e.h_2).
package e.e;

public interface h_2<T> {

    void onSuccess(T result);

    // onCancel
    void c();

    // onError
    void b(j_2 error);
}
