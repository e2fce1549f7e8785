/*
 * Sets the owner's exportType from the index, so 0 gives 1 and any other index gives 2, and only
 * then opens the share-or-save dialog.
 */
package profile

class ExportModeAction(private val owner: SettingsFragment2, private val index: Int): Function0<Unit>
{
    override fun invoke()
    {
        // export type 1 exports pins, 2 exports trips
        when(index)
        {
            0 ->
            {
                owner.exportType = 1
                SettingsFragment2.showShareSaveDialog(owner)
            }
            else ->
            {
                owner.exportType = 2
                SettingsFragment2.showShareSaveDialog(owner)
            }
        }
    }
}
