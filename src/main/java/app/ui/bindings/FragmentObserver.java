/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so that each emitted value is
 * handed to that function. An integer index is stored next to the function, and the switch in
 * onChanged sends every possible index to the same call.
 */
package app.ui.bindings;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// every case forwards the observed value to the callback
public final class FragmentObserver implements Observer {
    /**
     * The index only picks a branch in onChanged. Since every branch does the same thing, any int
     * works, including negatives or values above 18, which land in default.
     */
    public final int index;
    /**
     * Must be non-null, because onChanged calls invoke on it without a check; its return value is
     * dropped.
     */
    public final Function1 callback;

    public FragmentObserver(int index, Function1 callback) {
        super();
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object data) {
        // The data may be null, since LiveData can hold null, and it is passed on as is with no
        // cast, so the callback must accept whatever type the observed LiveData carries.
        switch (this.index) {
            case 0:
                this.callback.invoke(data);
                break;
            case 1:
                this.callback.invoke(data);
                break;
            case 2:
                this.callback.invoke(data);
                break;
            case 3:
                this.callback.invoke(data);
                break;
            case 4:
                this.callback.invoke(data);
                break;
            case 5:
                this.callback.invoke(data);
                break;
            case 6:
                this.callback.invoke(data);
                break;
            case 7:
                this.callback.invoke(data);
                break;
            case 8:
                this.callback.invoke(data);
                break;
            case 9:
                this.callback.invoke(data);
                break;
            case 10:
                this.callback.invoke(data);
                break;
            case 11:
                this.callback.invoke(data);
                break;
            case 12:
                this.callback.invoke(data);
                break;
            case 13:
                this.callback.invoke(data);
                break;
            case 14:
                this.callback.invoke(data);
                break;
            case 15:
                this.callback.invoke(data);
                break;
            case 16:
                this.callback.invoke(data);
                break;
            case 17:
                this.callback.invoke(data);
                break;
            case 18:
                this.callback.invoke(data);
                break;
            default:
                this.callback.invoke(data);
        }
    }
}
