// Stand-in for androidx.navigation's Fragment.findNavController() (navigation-fragment-ktx, not on Maven
// Central): navigating to a destination returns to the screen that showed this fragment.
@file:JvmName("FragmentKt")
package androidx.navigation.fragment

import androidx.fragment.app.Fragment

class NavController(private val fragment: Fragment) {
    fun navigate(resId: Int) {
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack()
        else manager.beginTransaction().remove(fragment).commit()
    }
}

fun Fragment.findNavController(): NavController = NavController(this)
