/*
 * Pairs a ToastConfig with an Int index.
 */
package app.settings

import com.lanleno.model.ToastConfig

data class IndexedSettingsItem(
    val index: Int,
    val item: ToastConfig
)
