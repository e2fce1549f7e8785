// Stand-in for RevenueCat (not served here): why a call failed.
package com.revenuecat.purchases

/**
 * There are only three codes here; RevenueCat's enum has many more.
 */
enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    InvalidAppUserIdError("The app user id is not valid."),
    ConfigurationError("There is an issue with your configuration. Check the underlying error for more details."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
