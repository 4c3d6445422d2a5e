// Stand-in for android.arch.lifecycle 1.1.1 (viewmodel, livedata-core), which no registry here
// serves: only the members that the support library calls.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
