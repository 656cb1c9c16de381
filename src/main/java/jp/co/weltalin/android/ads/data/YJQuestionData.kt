package jp.co.weltalin.android.ads.data

/** A question of an ad's survey (enquete): its id and text. */
class YJQuestionData(val id: String?, val text: String?)
