// Stand-in for RevenueCat (not served here): a billing service that always answers unpaid. Customers have
// no active entitlement, offerings come from offerings.json beside this file, and a purchase fails as not
// allowed. Answers arrive on the main looper, as the real SDK's do.
package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import java.io.File
import java.util.UUID

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private val main get() = Handler(Looper.getMainLooper())
    private val knownUsers = HashSet<String>()

    /**
     * A new anonymous ID is made for each configured instance and is not stored anywhere, whereas
     * RevenueCat saves the anonymous ID on the device and reuses it across launches.
     */
    var appUserID: String = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
        private set

    /** Set by setEmail, setDisplayName and setAttributes; kept, never sent. */
    val subscriberAttributes: MutableMap<String, String?> = LinkedHashMap()
    var deviceIdentifiersCollected = false
        private set

    /** Set, it is told the current customer at once (from the main looper) and again after each log-in. */
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            if (value != null) {
                val info = customerInfo()
                main.post { value.onReceived(info) }
            }
        }

    private fun customerInfo() = CustomerInfo(appUserID, EntitlementInfos(emptyMap()))

    internal fun logIn(newAppUserID: String, onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo, Boolean) -> Unit) {
        if (newAppUserID.isBlank()) {
            main.post { onError(PurchasesError(PurchasesErrorCode.InvalidAppUserIdError, "Invalid appUserID: \"$newAppUserID\"")) }
            return
        }
        appUserID = newAppUserID
        // Here created is true the first time this instance sees an ID and false afterwards, and
        // the record lasts only as long as the instance; RevenueCat's backend decides whether the
        // customer is new.
        val created = knownUsers.add(newAppUserID)
        val info = customerInfo()
        main.post {
            onSuccess(info, created)
            updatedCustomerInfoListener?.onReceived(info)
        }
    }

    internal fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        val offerings = try {
            readOfferings()
        } catch (e: Exception) {
            main.post { onError(PurchasesError(PurchasesErrorCode.ConfigurationError, e.toString())) }
            return
        }
        main.post { onSuccess(offerings) }
    }

    internal fun purchase(activity: Activity, pkg: Package, onError: (PurchasesError, Boolean) -> Unit) {
        main.post {
            onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Purchases are not available here: ${pkg.product.id}"), false)
        }
    }

    fun setEmail(email: String?) {
        subscriberAttributes["\$email"] = email
    }

    fun setDisplayName(displayName: String?) {
        subscriberAttributes["\$displayName"] = displayName
    }

    fun setAttributes(attributes: Map<String, String?>) {
        subscriberAttributes.putAll(attributes)
    }

    fun collectDeviceIdentifiers() {
        // Only a flag is set here, whereas RevenueCat gathers the device's identifiers and sends
        // them as subscriber attributes.
        deviceIdentifiersCollected = true
    }

    companion object {
        /** The file of offerings, relative to the project folder (the working folder of a build or a run). */
        const val OFFERINGS = "stubs/com/revenuecat/purchases/offerings.json"

        private var backingFieldSharedInstance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = backingFieldSharedInstance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            require(configuration.apiKey.isNotBlank()) { "API key must be set" }
            return Purchases(configuration).also { backingFieldSharedInstance = it }
        }

        private fun readOfferings(): Offerings {
            val root = JsonParser.parseString(File(OFFERINGS).readText()).asJsonObject
            val all = LinkedHashMap<String, Offering>()
            for (o in root.getAsJsonArray("offerings").map { it.asJsonObject }) {
                val id = o.get("identifier").asString
                val packages = o.getAsJsonArray("packages").map { readPackage(it.asJsonObject, id) }
                all[id] = Offering(id, o.get("serverDescription").asString, packages)
            }
            return Offerings(root.get("current")?.let { all[it.asString] }, all)
        }

        private fun readPackage(p: JsonObject, offering: String): Package {
            val priceJson = p.getAsJsonObject("price")
            val price = Price(priceJson.get("formatted").asString, priceJson.get("amountMicros").asLong, priceJson.get("currencyCode").asString)
            val period = Period.create(p.get("period").asString)
            val productId = p.get("productId").asString
            val phases = ArrayList<PricingPhase>()
            p.get("freeTrial")?.let { phases.add(PricingPhase(Period.create(it.asString), Price("Free", 0, price.currencyCode))) }
            phases.add(PricingPhase(period, price))
            val options = SubscriptionOptions(listOf(SubscriptionOption(productId, phases)))
            val product = StoreProduct(productId, p.get("title").asString, price, period, options)
            return Package(p.get("identifier").asString, PackageType.valueOf(p.get("packageType").asString), product, offering)
        }
    }
}

