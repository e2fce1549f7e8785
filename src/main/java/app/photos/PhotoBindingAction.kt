/*
 * Binds one list row per invoke call; the constructor's three untyped arguments are cast
 * differently for each type. For type 0 they are a PhotoGridActivity, a QueryList and a
 * RecyclerView. For type 1 they are a user id string, a place id string and a PinPhotosFragment.
 * Otherwise they are a list of packages, a SubscriptionActivity2 and a RecyclerView. Photo rows
 * get click and long-click listeners, then start an image load whose callback fills the row later.
 * Subscription rows are styled by whether they are selected, then get price text and a free-trial
 * badge chosen by package type. A mismatched argument throws ClassCastException at the first cast.
 */
package app.photos

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackAdapter
import app.callbacks.MultiActionCallback
import app.pin.listeners.PinPhotoLongClickListener
import app.sync.firestore.QueryList
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.RelativeBinding
import app.ui.binding.SubscriptionItemBinding
import viewbinding.ItemViewHolder
import com.evrerio.evrerio.activities.PhotoGridActivity
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.evrerio.evrerio.activities.SubscriptionActivity2
import com.evrerio.evrerio.dataclasses.PinPicture
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.Period
import app.share.ShareUtils
import java.util.Currency

// type 0 binds a photo grid item, type 1 a pin photo item, any other type a subscription package item
class PhotoBindingAction(
    private val context: Any?,
    private val arg1: Any?, 
    private val arg2: Any?,
    private val type: Int
) : Function3<Any?, Any?, Any?, Unit> {
    
    /**
     * Any type other than 0 takes the pin-photo path, so this is only correct for types 0 and 1,
     * which is all invoke passes here.
     */
    fun bindItem(photo: PinPicture, index: Int, binding: ItemViewHolder) {

        if (type == 0) {
            val itemBinding = binding as ConstraintImageBinding
            val queryList = arg1 as QueryList<*>
            val photoActivity = context as PhotoGridActivity
            val recyclerView = arg2 as RecyclerView
            
            // The click listener gets the row index and mode 0 plus the grid's query list and
            // recycler view; the long-click listener gets the photo itself.
            itemBinding.rootView.setOnClickListener(PhotoActionClickListener(index, 0, queryList, photoActivity, recyclerView))
            itemBinding.rootView.setOnLongClickListener(PhotoLongClickListener(photoActivity, queryList, photo))
            
            // The image arrives through a callback bound to this row's binding, so the result is
            // drawn into the row that requested it.
            photo.GetImage(photoActivity.userID, photoActivity.placeID, CallbackAdapter(itemBinding, 2)::invoke)
            return
        }
        
        // For pin rows the same constructor fields hold the fragment and the user and place ids,
        // in a different slot order than type 0.
        val fragment = arg2 as PinPhotosFragment
        val userId = context as String
        val placeId = arg1 as String
        
        binding.root.setOnClickListener(PhotoActionClickListener(index, 1, fragment, userId, placeId))
        binding.root.setOnLongClickListener(PinPhotoLongClickListener(fragment, photo, 0))
        
        val relativeBinding = binding as RelativeBinding
        // Container, footer and title are hidden so a pin row shows only its image.
        relativeBinding.containerView.visibility = View.GONE
        relativeBinding.footerView.visibility = View.GONE
        relativeBinding.titleView.visibility = View.GONE
        
        photo.GetImage(userId, placeId, MultiActionCallback(fragment, photo, relativeBinding, 5)::invoke)
    }
    
    /**
     * p1 is the item, p2 its position and p3 the view binding; subscription rows ignore p1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (type) {
            0, 1 -> {
                bindItem(p1 as PinPicture, p2 as Int, p3 as ItemViewHolder)
            }
            else -> {
                val index = p2 as Int
                val binding = p3 as SubscriptionItemBinding
                // The position indexes the package list directly, so a position past its end
                // throws.
                val pkg = (context as List<Package>)[index]
                val activity = arg1 as SubscriptionActivity2
                
                // A row is selected when its position equals the activity's pendingCount; with
                // pendingCount 1, only the second row is highlighted.
                val isSelected = index == activity.pendingCount
                
                val card = binding.cardView
                val icon = binding.iconView
                val title = binding.titleView
                val price = binding.priceView
                
                // Both branches set background, text colours, icon and colour filter, so a
                // recycled row never keeps the other state's look; the unselected branch clears
                // the filter for that reason.
                if (isSelected) {
                    card.setBackground(activity.getDrawable(2131165842))
                    val recyclerView = arg2 as RecyclerView
                    title.setTextColor(recyclerView.getResources().getColor(2131035301))
                    price.setTextColor(recyclerView.getResources().getColor(2131035301))
                    icon.setImageResource(2131165669)
                    icon.setColorFilter(recyclerView.getContext().getColor(2131035301))
                } else {
                    card.setBackground(activity.getDrawable(2131165841))
                    val recyclerView = arg2 as RecyclerView
                    title.setTextColor(recyclerView.getResources().getColor(2131035295))
                    price.setTextColor(recyclerView.getResources().getColor(2131035295))
                    icon.setImageResource(2131165843)
                    icon.setColorFilter(null)
                }
                
                // This plain price stays for any ordinal other than 2 and 3, which overwrite it
                // with a suffixed form.
                val formattedPrice = pkg.product.price.formatted
                price.setText(formattedPrice)
                
                val packageType = pkg.packageType
                val badge = binding.badgeView
                
                // Ordinals other than 2, 3 and 7 leave the title and badge as the row last had
                // them.
                when (packageType.ordinal) {
                    2 -> {
                        title.setText(activity.getString(2131886353))
                        val period = activity.getString(2131886354)
                        price.setText(pkg.product.price.formatted + " " + period)
                        badge.setVisibility(View.GONE)
                    }
                    3 -> {
                        title.setText(activity.getString(2131886714))
                        val currencySymbol = Currency.getInstance(pkg.product.price.currencyCode).getSymbol()
                        // price spread over twelve months, converted from micros
                        val monthlyPrice = ShareUtils.formatDecimal(pkg.product.price.amountMicros / 12000000.0)
                        // The string resource takes the currency symbol and the monthly amount as
                        // its two format arguments.
                        val formatted = activity.getString(2131886405, currencySymbol, monthlyPrice)
                        price.setText(pkg.product.price.formatted + " " + formatted)
                        
                        // The trial period is read through options, free trial and free phase; a
                        // null at any step leaves it null, and the formatter then receives null.
                        val subOptions = pkg.product.subscriptionOptions
                        var freeTrialPeriod: Period? = null
                        if (subOptions != null) {
                            val freeTrial = subOptions.freeTrial
                            if (freeTrial != null) {
                                val freePhase = freeTrial.freePhase
                                if (freePhase != null) {
                                    freeTrialPeriod = freePhase.billingPeriod
                                }
                            }
                        }
                        badge.setText(SubscriptionActivity2.Companion.formatFreeTrialPeriod(activity, freeTrialPeriod))
                        
                        val subOptions2 = pkg.product.subscriptionOptions
                        val freeTrialPeriod2 = if (subOptions2 != null) {
                            val freeTrial = subOptions2.freeTrial
                            if (freeTrial != null) {
                                val freePhase = freeTrial.freePhase
                                if (freePhase != null) {
                                    freePhase.billingPeriod
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // The badge shows only when a free-trial phase with a billing period
                        // exists.
                        if (freeTrialPeriod2 == null) {
                            badge.setVisibility(View.GONE)
                        } else {
                            badge.setVisibility(View.VISIBLE)
                        }
                    }
                    7 -> {
                        title.setText(activity.getString(2131886404))
                        val subOptions = pkg.product.subscriptionOptions
                        val freeTrial = subOptions?.freeTrial
                        val freePhase = freeTrial?.freePhase
                        val billingPeriod = freePhase?.billingPeriod
                        
                        // Here visibility is set before the badge text, the reverse of ordinal 3;
                        // both use the same null chain.
                        if (billingPeriod == null) {
                            badge.setVisibility(View.GONE)
                        } else {
                            badge.setVisibility(View.VISIBLE)
                        }
                        
                        val subOptions2 = pkg.product.subscriptionOptions
                        val freeTrialPeriod3 = if (subOptions2 != null) {
                            val freeTrial = subOptions2.freeTrial
                            if (freeTrial != null) {
                                val freePhase = freeTrial.freePhase
                                if (freePhase != null) {
                                    freePhase.billingPeriod
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        badge.setText(SubscriptionActivity2.Companion.formatFreeTrialPeriod(activity, freeTrialPeriod3))
                    }
                    else -> {
                    }
                }
                
                // The listener is rebound on each bind so that it carries this row's current
                // position.
                binding.rootView.setOnClickListener(ColorClickListener(activity, index))
            }
        }
    }
}
