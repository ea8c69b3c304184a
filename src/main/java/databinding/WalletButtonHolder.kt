package databinding

import android.view.View

/**
 * A binding that holds the header's wallet button; its context opens the wallet or products page.
 */
interface WalletButtonHolder {
    val walletButton: View
}
