/*
 * Bundles 26 small callbacks into one function type. Each is chosen by the kind constant given at
 * construction and exposed as a shared instance in the companion object. invoke casts its single
 * argument to the type that kind expects. It then returns a fixed value (Unit, true or null),
 * formats a greeting, passes the argument through, narrows it with a safe cast, inflates an item
 * binding via createViewHolder, or tests a Pin via filterPin.
 */
package app.sydenia.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.sync.firestore.Document
import app.ui.binding.LinearImageTextBinding
import app.ui.binding.RelativeItemBinding
import app.ui.binding.SwipeItemBinding
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.UserRelation
import androidx.viewbinding.ViewBindings
import kotlin.coroutines.CoroutineContext.Element as h_2
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher as v_2
import kotlinx.coroutines.ExecutorCoroutineDispatcher as t0
import com.evrerio.evrerio.R

internal class PinLambda(private val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
	/**
	 * Inflates the item binding for the given parent, choosing the layout by kind.
	 */
	private fun createViewHolder(parent: ViewGroup): ViewBinding = when (kind) {
		// Kinds 8 and 10 share the swipe card layout.
		PIN_CARD_BINDER,
		PIN_CARD_BINDER_ALT -> SwipeItemBinding.inflate(LayoutInflater.from(parent.context), parent)

		// Kinds 9 and 11 share the relative row layout, and kind 13 reaches the same layout
		// through else.
		PIN_ROW_BINDER,
		PIN_ROW_BINDER_ALT -> RelativeItemBinding.inflate(LayoutInflater.from(parent.context), parent)

		// The header binding is assembled by hand: the layout is inflated without attaching to
		// parent, then both required children are looked up.
		HEADER_BINDER -> {
			val rootView = LayoutInflater.from(parent.context).inflate(R.layout.linear_image_text, parent, false)
			val image: ImageView? = ViewBindings.findChildViewById(rootView, R.id.image)
            // title is only looked up once image is found, so the error below names the first
            // missing id.
            val title: TextView? = if (image != null) ViewBindings.findChildViewById(rootView, R.id.title) else null
            if (image == null || title == null) {
                // Throws NullPointerException with the resource name of the missing view; when
                // both are absent, the image id is named.
                throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(if (image == null) R.id.image else R.id.title)}")
            }

            // The layout root must be a LinearLayout or this cast throws.
            LinearImageTextBinding(rootView as LinearLayout, image, title)
		}

		else -> RelativeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
	}

	/**
	 * Pin predicates: a short id, a non-empty place id, or having any image.
	 */
	private fun filterPin(pin: Pin): Boolean = when (kind) {
		// Kind 17 passes ids of at most three characters: "abc" passes, "abcd" does not.
		PIN_FILTER_ID_SHORT -> pin._id.length <= 3
		// Kind 18 passes any non-empty placeID. Other kinds (19 in practice) pass a pin whose
		// images or image is non-empty; `or` evaluates both sides.
		PIN_FILTER_PLACE -> pin.placeID != ""
		else -> pin.images.isNotEmpty() or pin.image.isNotEmpty()
	}

	/**
	 * Every branch casts p1 before answering, so even kinds that ignore the argument reject a
	 * wrong type. An unknown kind expects a Throwable and returns null.
	 */
	override operator fun invoke(p1: Any?): Any? = when (kind) {
		// Kinds 0, 2, 3, 14, 15 and 16 accept a nullable Exception and return Unit.
		IGNORE_ERROR_A,
		IGNORE_ERROR_B,
		IGNORE_ERROR_C,
		IGNORE_ERROR_D,
		IGNORE_ERROR_E,
		IGNORE_ERROR_F -> { p1 as Exception?; Unit }

		// Kind 1 embeds the section number: 2 gives "Hello world from section: 2".
		SECTION_GREETING -> "Hello world from section: ${p1 as Int}"

		// Kinds 4 and 5 accept a Boolean and return Unit.
		IGNORE_BOOLEAN_A, IGNORE_BOOLEAN_B -> { p1 as Boolean; Unit }

		// Kinds 6 and 7 answer true for any UserRelation.
		USER_RELATION_TRUE_A, USER_RELATION_TRUE_B -> { p1 as UserRelation; true }

		// Binder kinds take the parent ViewGroup; createViewHolder picks the layout from the same
		// kind.
		PIN_CARD_BINDER,
		PIN_ROW_BINDER,
		PIN_CARD_BINDER_ALT,
		PIN_ROW_BINDER_ALT,
		HEADER_BINDER,
		PIN_ROW_BINDER_DEFAULT -> createViewHolder(p1 as ViewGroup)

		// Filter kinds take a Pin and return filterPin's Boolean.
		PIN_FILTER_ID_SHORT,
		PIN_FILTER_PLACE,
		PIN_FILTER_CONTENT -> filterPin(p1 as Pin)

		// Kinds 20 and 21 accept any ViewBinding and return Unit.
		BINDING_NOOP_A, BINDING_NOOP_B -> { p1 as ViewBinding; Unit }

		// Kind 22 answers true for any Document.
		TOKEN_TRUE -> { p1 as Document; true }

		// Kind 23 returns the string unchanged; a null argument throws, since the target type is
		// non-null.
		LINE_IDENTITY -> p1 as String

		// Kind 24 requires a coroutine context element and returns it only when it is a
		// CoroutineDispatcher, otherwise null.
		ELEMENT_CAST_A -> (p1 as h_2) as? v_2

		// Kind 25 does the same for ExecutorCoroutineDispatcher.
		ELEMENT_CAST_B -> (p1 as h_2) as? t0

		else -> { p1 as Throwable; null }
	}

	/**
	 * The kind values must stay distinct, because invoke, createViewHolder and filterPin all
	 * dispatch on them. They are private, so callers reach a behavior only through its matching
	 * instance below.
	 */
	companion object {
		private const val IGNORE_ERROR_A = 0
		private const val SECTION_GREETING = 1
		private const val IGNORE_ERROR_B = 2
		private const val IGNORE_ERROR_C = 3
		private const val IGNORE_BOOLEAN_A = 4
		private const val IGNORE_BOOLEAN_B = 5
		private const val USER_RELATION_TRUE_A = 6
		private const val USER_RELATION_TRUE_B = 7
		private const val PIN_CARD_BINDER = 8
		private const val PIN_ROW_BINDER = 9
		private const val PIN_CARD_BINDER_ALT = 10
		private const val PIN_ROW_BINDER_ALT = 11
		private const val HEADER_BINDER = 12
		private const val PIN_ROW_BINDER_DEFAULT = 13
		private const val IGNORE_ERROR_D = 14
		private const val IGNORE_ERROR_E = 15
		private const val IGNORE_ERROR_F = 16
		private const val PIN_FILTER_ID_SHORT = 17
		private const val PIN_FILTER_PLACE = 18
		private const val PIN_FILTER_CONTENT = 19
		private const val BINDING_NOOP_A = 20
		private const val BINDING_NOOP_B = 21
		private const val TOKEN_TRUE = 22
		private const val LINE_IDENTITY = 23
		private const val ELEMENT_CAST_A = 24
		private const val ELEMENT_CAST_B = 25

		@JvmField val ignoreErrorA = PinLambda(IGNORE_ERROR_A)
		@JvmField val sectionGreeting = PinLambda(SECTION_GREETING)
		@JvmField val ignoreErrorB = PinLambda(IGNORE_ERROR_B)
		@JvmField val ignoreErrorC = PinLambda(IGNORE_ERROR_C)
		@JvmField val ignoreBooleanA = PinLambda(IGNORE_BOOLEAN_A)
		@JvmField val ignoreBooleanB = PinLambda(IGNORE_BOOLEAN_B)
		@JvmField val userRelationTrueA = PinLambda(USER_RELATION_TRUE_A)
		@JvmField val userRelationTrueB = PinLambda(USER_RELATION_TRUE_B)
		@JvmField val pinCardBinder = PinLambda(PIN_CARD_BINDER)
		@JvmField val pinRowBinder = PinLambda(PIN_ROW_BINDER)
		@JvmField val pinCardBinderAlt = PinLambda(PIN_CARD_BINDER_ALT)
		@JvmField val pinRowBinderAlt = PinLambda(PIN_ROW_BINDER_ALT)
		@JvmField val headerBinder = PinLambda(HEADER_BINDER)
		@JvmField val pinRowBinderDefault = PinLambda(PIN_ROW_BINDER_DEFAULT)
		@JvmField val ignoreErrorD = PinLambda(IGNORE_ERROR_D)
		@JvmField val ignoreErrorE = PinLambda(IGNORE_ERROR_E)
		@JvmField val ignoreErrorF = PinLambda(IGNORE_ERROR_F)
		@JvmField val pinFilterIdShort = PinLambda(PIN_FILTER_ID_SHORT)
		@JvmField val pinFilterPlace = PinLambda(PIN_FILTER_PLACE)
		@JvmField val pinFilterContent = PinLambda(PIN_FILTER_CONTENT)
		@JvmField val bindingNoopA = PinLambda(BINDING_NOOP_A)
		@JvmField val bindingNoopB = PinLambda(BINDING_NOOP_B)
		@JvmField val tokenTrue = PinLambda(TOKEN_TRUE)
		@JvmField val lineIdentity = PinLambda(LINE_IDENTITY)
		@JvmField val elementCastA = PinLambda(ELEMENT_CAST_A)
		@JvmField val elementCastB = PinLambda(ELEMENT_CAST_B)
	}
}
