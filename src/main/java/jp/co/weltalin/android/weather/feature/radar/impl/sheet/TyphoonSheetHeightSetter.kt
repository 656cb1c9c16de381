/*
 * Exposes an ActionSheetManager's setHeightSupplier as a Function2 of a SheetHeight and the list
 * of allowed SheetHeights.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TyphoonSheetHeightSetter(
    receiver: Any?,
) : FunctionReferenceImpl(
    2,
    receiver,
    ActionSheetManager::class.java,
    "setHeightSupplier",
    "setHeightSupplier(Ljp/co/weltalin/android/weather/feature/radar/impl/sheet/ActionSheetManager\$SheetHeight;Ljava/util/List;)V",
    0,
), Function2<ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>, Unit> {
    /**
     * The receiver is cast only on invoke, so a null or wrong-typed receiver passed to the
     * constructor fails here on first use.
     */
    override fun invoke(sheetHeight: ActionSheetManager.SheetHeight, sheetHeights: List<ActionSheetManager.SheetHeight>) {
        (receiver as ActionSheetManager).setHeightSupplier(sheetHeight, sheetHeights)
    }
}
