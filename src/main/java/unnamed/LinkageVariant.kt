package unnamed

/** The buckets of the account-linkage promotion experiment, by the bucket id the server gives. */
enum class LinkageVariant(val id: String) {
    CONTROL("control"),
    TEST("test"),
}
