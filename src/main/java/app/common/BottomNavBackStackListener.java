/*
 * Reselects the first bottom-navigation item after a fragment back stack change once no back stack
 * entry carries the first fragment's tag. It then sends the selected NavController to its graph if
 * that controller has no current destination. The tab check is skipped while the shared flag is
 * true. The flag, graph id and selected controller are read through Ref and LiveData holders on
 * every callback, so updates made elsewhere after construction take effect on the next change
 * without registering the listener again.
 */
package app.common;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.BackStackEntry;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Listens to back stack changes and selects the first tab again once its fragment is no longer on the back stack.
 */
public final class BottomNavBackStackListener implements FragmentManager.OnBackStackChangedListener {
    /**
     * Read through element on every call; while true, the back stack scan and tab reselection are
     * skipped.
     */
    public final Ref.BooleanRef isOnFirstFragment;
    public final FragmentManager fragmentManager;
    public final String firstFragmentTag;
    public final BottomNavigationView navView;
    /**
     * Item id passed to setSelectedItemId; it is read at callback time, so it may change after
     * construction.
     */
    public final Ref.IntRef firstFragmentGraphId;
    public final MutableLiveData selectedNavController;

    @Override
    public final void onBackStackChanged() {
        Ref.BooleanRef $isOnFirstFragment = this.isOnFirstFragment;
        FragmentManager $fragmentManager = this.fragmentManager;
        String $firstFragmentTag = this.firstFragmentTag;
        BottomNavigationView $this$setupWithNavController = this.navView;
        Ref.IntRef $firstFragmentGraphId = this.firstFragmentGraphId;
        MutableLiveData $selectedNavController = this.selectedNavController;

        // Each check throws at once if its field is null; the tag is checked only inside the
        // branch below.
        Intrinsics.checkNotNullParameter($isOnFirstFragment, "$isOnFirstFragment");
        Intrinsics.checkNotNullParameter($fragmentManager, "$fragmentManager");
        Intrinsics.checkNotNullParameter($this$setupWithNavController, "$this_setupWithNavController");
        Intrinsics.checkNotNullParameter($firstFragmentGraphId, "$firstFragmentGraphId");
        Intrinsics.checkNotNullParameter($selectedNavController, "$selectedNavController");

        //detect if root fragment is reached
        if (!$isOnFirstFragment.element) {
            // Skipped entirely while isOnFirstFragment.element is true.
            Intrinsics.checkNotNullExpressionValue($firstFragmentTag, "firstFragmentTag");
            // Stays false when the back stack is empty, so an empty stack reselects the first
            // item.
            boolean $this$anyEntry$iv = false;
            // Example: entries named a, first, b with tag first match at index 1, the loop breaks,
            // and nothing is reselected.
            for (int index$iv = 0, count$iv = $fragmentManager.getBackStackEntryCount(); ; ++index$iv) {
                if (index$iv >= count$iv) {
                    if ($this$anyEntry$iv == false) {
                        $this$setupWithNavController.setSelectedItemId($firstFragmentGraphId.element);
                    }
                    break;
                }
                BackStackEntry element$iv = $fragmentManager.getBackStackEntryAt(index$iv);
                BackStackEntry it = element$iv;
                // Null-safe equality: an entry with a null name matches only a null tag.
                if (Intrinsics.areEqual(it.getName(), $firstFragmentTag)) {
                    $this$anyEntry$iv = true;
                    break;
                }
            }
        }

        //navigate to the graph's start when the selected controller has no current destination
        NavController navController = (NavController) $selectedNavController.getValue();
        // A null LiveData value skips this step.
        if (navController != null && navController.getCurrentDestination() == null) {
            navController.navigate(navController.getGraph().getId());
        }
    }

    public BottomNavBackStackListener(Ref.BooleanRef isOnFirstFragment, FragmentManager fragmentManager, String firstFragmentTag,BottomNavigationView navView, Ref.IntRef firstFragmentGraphId, MutableLiveData selectedNavController) {
        this.isOnFirstFragment = isOnFirstFragment;
        this.fragmentManager = fragmentManager;
        this.firstFragmentTag = firstFragmentTag;
        this.navView = navView;
        this.firstFragmentGraphId = firstFragmentGraphId;
        this.selectedNavController = selectedNavController;
    }
}
