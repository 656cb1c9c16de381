// Stand-in for the ad SDK core's Native Ad response (see AdRequestSender): the URL it came from.
package jp.co.weltalin.android.ads.adrequest

class AdResponse(val url: String?)
