/*
 * Builds the wallet screen: a header, the user's full name and a tab strip whose tabs depend on
 * center and subscription flags in the view model's session. The tab list pairs each title with
 * its child fragment, and the first entry is placed in frame_main_wallet. If no tab qualifies, the
 * host activity is finished. View lookups go through a cache that is emptied when the view is
 * destroyed.
 */
package com.zalnerix.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.modules.wallet.view.BackClickListener
import app.modules.wallet.view.WalletPlansFragment
import app.modules.wallet.view.WalletPointsFragment
import app.modules.wallet.view.WalletTabListener
import app.modules.wallet.viewmodel.WalletViewModel
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletFragment : Fragment() {

  lateinit private var navController: NavController
  private val viewModel: WalletViewModel by viewModel()
  private val viewCache = mutableMapOf<Int, View?>()

  /**
   * This is evaluated on first access, so the flags are read once per fragment instance and the
   * same child fragments are reused if the view is recreated.
   */
  val tabs by lazy {
    arrayListOf<Pair<String, Fragment>>().apply {
      if (viewModel.session.center().centerPermission.isActiveLoyalty)
        add(Pair(getString(R.string.txt_points), WalletPointsFragment()))
      if (viewModel.session.center().centerPermission.isActivePremium &&
          viewModel.session.subscription().isActiveServicePremiun)
        add(Pair(getString(R.string.txt_plans_and_credits), WalletPlansFragment()))
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_wallet, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    navController = view.findNavController()
    (findCachedView(R.id.header_assistant_wallet) as HeaderAssistant).setOnClickLeftListener(BackClickListener(this))
    (findCachedView(R.id.tv_wallet_name) as TextView).setText(
      String.format(
        "%s %s", viewModel.session.user().name, viewModel.session.user().lastName
      )
    )
    with (findCachedView(R.id.tab_layout_tabs_fragment) as TabLayout) {
      removeAllTabs()
      tabs.forEach {
        addTab(
          newTab().apply {
            text = it.first
          }
        )
      }
      // Two tabs share the width in fixed mode, while a single tab uses scrollable mode.
      tabMode = if (tabs.size > 1) {
        TabLayout.MODE_FIXED
      } else {
        TabLayout.MODE_SCROLLABLE
      }
      addOnTabSelectedListener(
        WalletTabListener(this@WalletFragment)
      )
    }
    // For example, loyalty on and premium off shows only the points fragment; with no tabs the
    // activity closes instead of showing an empty frame.
    if (tabs.isNotEmpty()) with(childFragmentManager.beginTransaction()) {
      replace(R.id.frame_main_wallet, tabs[DEFAULT_INDEX].second)
      commit()
    } else {
      activity?.finish()
    }
  }

  /**
   * Each lookup is stored by id, but a null result, such as before the view exists, is retried on
   * the next call rather than reused.
   */
  fun findCachedView(@IdRes id: Int): View? {
    if (viewCache[id] == null) viewCache[id] = view?.findViewById(id)
    return viewCache[id]
  }

  /**
   * Clearing drops references to the destroyed views, so a recreated view is looked up afresh.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    viewCache.clear()
  }

  companion object {

    const val DEFAULT_INDEX = 0
  }
}
