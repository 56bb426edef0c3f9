/*
 * Switches bottom-navigation tabs. Each tab is a NavHostFragment, found by tag through
 * graphIdToTagMap. The caller owns the shared refs: selectedItemTag and isOnFirstFragment are read
 * and written here, and selectedNavController receives the new tab's NavController. The first tab
 * stays the base, and any other tab is attached in a back-stack entry named firstFragmentTag.
 */
package app.common

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.synolin.consumer.R
import kotlin.jvm.internal.Ref

class BottomNavSelectionListener(
    private val fragmentManager: FragmentManager,
    private val graphIdToTagMap: SparseArray<String>,
    private val selectedItemTag: Ref.ObjectRef<String>,
    private val firstFragmentTag: String,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener{
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Once the state is saved, committing a transaction would throw, so the selection is
        // refused and the old item stays selected.
        if (fragmentManager.isStateSaved) {
            return false
        }
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        // Reselecting the current tab does nothing but still returns true. Otherwise the inclusive
        // pop first undoes any earlier tab switch, so at most one such entry is ever stacked.
        if (selectedItemTag.element != newlySelectedItemTag) {
            fragmentManager.popBackStack(
                firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            val selectedFragment = fragmentManager.findFragmentByTag(
                newlySelectedItemTag
            ) as NavHostFragment
            // The first tab needs no transaction of its own, because the pop above reverses the
            // switch away from it.
            if (firstFragmentTag != newlySelectedItemTag) {
                val transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                    .attach(selectedFragment)
                    .setPrimaryNavigationFragment(selectedFragment)
                for (i in 0 until graphIdToTagMap.size()) {
                    val tag = graphIdToTagMap.valueAt(i)
                    if (tag != newlySelectedItemTag) {
                        transaction.detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                    }
                }
                transaction.addToBackStack(firstFragmentTag)
                    .setReorderingAllowed(true)
                    .commit()
            }
            selectedItemTag.element = newlySelectedItemTag

            isOnFirstFragment.element = (newlySelectedItemTag == firstFragmentTag)

            selectedNavController.value = selectedFragment.navController
        }
        return true
    }
}
