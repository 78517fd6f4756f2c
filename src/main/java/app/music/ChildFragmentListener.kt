package app.music

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

/**
 * A FragmentOnAttachListener that adds the owner's lifecycle callback to a newly attached
 * child fragment whose tag the owner is still waiting for.
 */
class ChildFragmentListener(val owner: MusicController) : FragmentOnAttachListener {

  override fun onAttachFragment(fm: FragmentManager, childFragment: Fragment) {
    // Each awaited tag is taken off the list, so only the first fragment attached with that tag
    // gets the observer.
    if (owner.tags.remove(childFragment.tag)) {
      childFragment.lifecycle.addObserver(owner.callback)
    }
  }
}
