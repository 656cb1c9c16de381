package jp.co.weltalin.android.privacypolicyagreement.sdk

internal enum class Settings { Default }
