package jp.co.weltalin.android.ads.data

/** A link of an ad's policy description: its title and URL. */
class YJPolicyDescriptionLink(val title: String?, val url: String?)
