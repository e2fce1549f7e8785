package dialogs

/** The cancel action of a confirmation dialog: it does nothing, the dialog closes itself. */
class ConfirmCallback private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField val CANCEL = ConfirmCallback()
    }
}
