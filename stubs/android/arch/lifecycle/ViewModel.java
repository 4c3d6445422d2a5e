// Stand-in for android.arch.lifecycle 1.1.1 (viewmodel, livedata-core), which no registry here
// serves: only the members that the support library calls.
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
