/*
 * Declares suspending GET endpoints. Each one loads a single JSON resource from a fixed relative
 * path and returns it as its own typed model.
 */
package unnamed

interface JsonResourceApi {

    @GetPath("menu/android/links.json")
    suspend fun getMenuLinks(): MenuLinks

    @GetPath("android/top_module.json")
    suspend fun getTopModule(): TopModule

    @GetPath("android/omotenashi_icon.json")
    suspend fun getOmotenashiIcon(): OmotenashiIcon

    @GetPath("android/typhoon_module.json")
    suspend fun getTyphoonModule(): TyphoonModule

    @GetPath("SmartPhoneSettings.json")
    suspend fun getSmartPhoneSettings(): SmartPhoneSettings
}
